// Stand-in for the maker's image library com.seldeno.aggcv (not in this tree, not served): the
// document filters and corner finding the app calls, done in plain Java on the bitmap's pixels.
package com.seldeno.aggcv;

import android.graphics.Bitmap;
import android.graphics.Point;

public final class BitmapUtil {
    private BitmapUtil() {}

    /** "Enhance": stretches contrast around mid grey and brightens a little. */
    public static Bitmap maggicFilter(Bitmap src) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xff000000) | (enhance(c >> 16) << 16) | (enhance(c >> 8) << 8) | enhance(c);
        }
        return toBitmap(px, src);
    }

    /** Black and white: grey levels split at the Otsu threshold. */
    public static Bitmap blackAnWhiteFilter(Bitmap src) {
        int[] px = pixels(src);
        int t = otsu(px);
        for (int i = 0; i < px.length; i++) {
            px[i] = (px[i] & 0xff000000) | (gray(px[i]) > t ? 0xffffff : 0);
        }
        return toBitmap(px, src);
    }

    /**
     * Corners of the page (top-left, top-right, bottom-right, bottom-left): the extreme points of
     * the pixels brighter than the Otsu threshold, a page being lighter than what lies around it.
     */
    public static Point[] cropToPoints(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int step = Math.max(1, Math.max(w, h) / 300);
        int[] px = pixels(src);
        int t = otsu(px);
        int[] best = {Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE};
        Point[] pts = {new Point(0, 0), new Point(w - 1, 0), new Point(w - 1, h - 1), new Point(0, h - 1)};
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                if (gray(px[y * w + x]) <= t) continue;
                int s = x + y, d = x - y;
                if (s < best[0]) { best[0] = s; pts[0].set(x, y); }
                if (d > best[1]) { best[1] = d; pts[1].set(x, y); }
                if (s > best[2]) { best[2] = s; pts[2].set(x, y); }
                if (d < best[3]) { best[3] = d; pts[3].set(x, y); }
            }
        }
        return pts;
    }

    private static int enhance(int v) {
        return Math.max(0, Math.min(255, (int) (((v & 0xff) - 128) * 1.3f + 128 + 15)));
    }

    private static int gray(int c) {
        return (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
    }

    private static int otsu(int[] px) {
        int[] hist = new int[256];
        for (int c : px) hist[gray(c)]++;
        long sum = 0;
        for (int i = 0; i < 256; i++) sum += (long) i * hist[i];
        long sumB = 0;
        int wB = 0, best = 127;
        double max = -1;
        for (int i = 0; i < 256; i++) {
            wB += hist[i];
            int wF = px.length - wB;
            if (wB == 0) continue;
            if (wF == 0) break;
            sumB += (long) i * hist[i];
            double mB = (double) sumB / wB, mF = (double) (sum - sumB) / wF;
            double between = (double) wB * wF * (mB - mF) * (mB - mF);
            if (between > max) { max = between; best = i; }
        }
        return best;
    }

    private static int[] pixels(Bitmap src) {
        int[] px = new int[src.getWidth() * src.getHeight()];
        src.getPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return px;
    }

    private static Bitmap toBitmap(int[] px, Bitmap src) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return out;
    }
}
