// Stand-in for SmartCropper (me.pqpo.smartcropperlib, native edge detection + crop): a simple edge guess and a
// perspective crop with android.graphics.Matrix.setPolyToPoly. Points are in bitmap pixels: lt, rt, rb, lb.
package me.pqpo.smartcropperlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

public final class SmartCropper {
    private SmartCropper() {}

    /** Guesses the document corners: the bounding box of pixels that differ from the border colour, else the full bounds. */
    public static Point[] scan(Bitmap bmp) {
        int w = bmp.getWidth(), h = bmp.getHeight(), step = Math.max(1, Math.max(w, h) / 200);
        long sum = 0; int n = 0;
        for (int x = 0; x < w; x += step) { sum += luma(bmp.getPixel(x, 0)) + luma(bmp.getPixel(x, h - 1)); n += 2; }
        for (int y = 0; y < h; y += step) { sum += luma(bmp.getPixel(0, y)) + luma(bmp.getPixel(w - 1, y)); n += 2; }
        int bg = (int) (sum / n), l = w, t = h, r = -1, b = -1;
        for (int y = 0; y < h; y += step)
            for (int x = 0; x < w; x += step)
                if (Math.abs(luma(bmp.getPixel(x, y)) - bg) > 40) { l = Math.min(l, x); t = Math.min(t, y); r = Math.max(r, x); b = Math.max(b, y); }
        if (r <= l || b <= t) { l = 0; t = 0; r = w - 1; b = h - 1; }
        return new Point[]{new Point(l, t), new Point(r, t), new Point(r, b), new Point(l, b)};
    }

    /** Cuts the quadrilateral out of the bitmap and straightens it into a rectangle. */
    public static Bitmap crop(Bitmap src, Point[] p) {
        if (src == null || p == null || p.length != 4) throw new IllegalArgumentException("need a bitmap and 4 points");
        int w = (int) Math.max(dist(p[0], p[1]), dist(p[3], p[2]));
        int h = (int) Math.max(dist(p[0], p[3]), dist(p[1], p[2]));
        if (w < 1 || h < 1) throw new IllegalArgumentException("empty crop area");
        Matrix m = new Matrix();
        m.setPolyToPoly(new float[]{p[0].x, p[0].y, p[1].x, p[1].y, p[2].x, p[2].y, p[3].x, p[3].y}, 0,
                new float[]{0, 0, w, 0, w, h, 0, h}, 0, 4);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src, m, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private static double dist(Point a, Point b) { return Math.hypot(a.x - b.x, a.y - b.y); }

    private static int luma(int c) { return (((c >> 16) & 0xff) * 3 + ((c >> 8) & 0xff) * 6 + (c & 0xff)) / 10; }
}
