// Stand-in for the recognition work behind the app's scan servers (host-c.example, try-out host-d.example): text is read by
// Debian's tesseract (chi_sim+eng); steel bars are the round blobs of the thresholded picture; the plant answer, which no
// package here can give, is computed from the picture's main colour and saturation.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

final class Recognizer {
    private static final AtomicLong LOG_ID = new AtomicLong(System.currentTimeMillis());

    static BufferedImage image(byte[] bytes) throws IOException {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
        if (img == null) throw new IOException("not a picture");
        return img;
    }

    /** Runs tesseract on the picture; each non-empty line it reads is one words result, its probability from the word confidences. */
    static Map<String, Object> text(byte[] picture) throws IOException, InterruptedException {
        Path file = Files.createTempFile("scan", ".img");
        try {
            Files.write(file, picture);
            ProcessBuilder pb = new ProcessBuilder("tesseract", file.toString(), "stdout", "-l", "chi_sim+eng", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD);
            pb.environment().put("OMP_THREAD_LIMIT", "1"); // tesseract's threads make one small page ten times slower
            Process proc = pb.start();
            String tsv = new String(proc.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!proc.waitFor(120, TimeUnit.SECONDS) || proc.exitValue() != 0) throw new IOException("tesseract failed");
            Map<String, StringBuilder> lines = new LinkedHashMap<>();
            Map<String, List<Double>> confs = new HashMap<>();
            for (String row : tsv.split("\n")) {
                String[] c = row.split("\t");
                if (c.length < 12 || !c[0].equals("5") || c[11].trim().isEmpty()) continue; // words only
                String key = c[2] + "/" + c[3] + "/" + c[4];
                StringBuilder sb = lines.computeIfAbsent(key, k -> new StringBuilder());
                String w = c[11].trim();
                if (sb.length() > 0 && !(cjk(sb.charAt(sb.length() - 1)) || cjk(w.charAt(0)))) sb.append(' ');
                sb.append(w);
                confs.computeIfAbsent(key, k -> new ArrayList<>()).add(Math.max(0, Double.parseDouble(c[10])) / 100);
            }
            List<Object> results = new ArrayList<>();
            for (Map.Entry<String, StringBuilder> e : lines.entrySet()) {
                List<Double> p = confs.get(e.getKey());
                double avg = p.stream().mapToDouble(d -> d).average().orElse(0), min = p.stream().mapToDouble(d -> d).min().orElse(0);
                double var = p.stream().mapToDouble(d -> (d - avg) * (d - avg)).average().orElse(0);
                Map<String, Object> prob = new LinkedHashMap<>();
                prob.put("average", avg);
                prob.put("min", min);
                prob.put("variance", var);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("probability", prob);
                r.put("words", e.getValue().toString());
                results.add(r);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("log_id", LOG_ID.incrementAndGet());
            out.put("wordsResults", results);
            out.put("wordsResultNum", results.size());
            return out;
        } finally {
            Files.deleteIfExists(file);
        }
    }

    private static boolean cjk(char ch) {
        return Character.UnicodeScript.of(ch) == Character.UnicodeScript.HAN || (ch >= 0x3000 && ch <= 0x303f) || (ch >= 0xff00 && ch <= 0xffef);
    }

    /** Boxes {left, top, width, height} of the round blobs (bar ends) that stand out from the background after an Otsu threshold. */
    static List<int[]> bars(BufferedImage src) {
        double s = Math.min(1, 400.0 / Math.max(src.getWidth(), src.getHeight()));
        int w = Math.max(1, (int) (src.getWidth() * s)), h = Math.max(1, (int) (src.getHeight() * s));
        int[] gray = new int[w * h], hist = new int[256];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int rgb = src.getRGB(Math.min(src.getWidth() - 1, (int) (x / s)), Math.min(src.getHeight() - 1, (int) (y / s)));
                hist[gray[y * w + x] = (((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000]++;
            }
        int t = otsu(hist, w * h), bright = 0, border = 0;
        for (int i = 0; i < w * h; i++)
            if (i % w == 0 || i % w == w - 1 || i < w || i >= w * (h - 1)) { border++; if (gray[i] > t) bright++; }
        boolean fgBright = bright * 2 < border; // the background is what most of the border shows
        boolean[] fg = new boolean[w * h];
        for (int i = 0; i < w * h; i++) fg[i] = (gray[i] > t) == fgBright;
        List<int[]> blobs = new ArrayList<>(); // minx, miny, bw, bh, area
        int[] stack = new int[w * h];
        for (int i = 0; i < w * h; i++) {
            if (!fg[i]) continue;
            int sp = 0, area = 0, x0 = w, y0 = h, x1 = 0, y1 = 0;
            stack[sp++] = i;
            fg[i] = false;
            while (sp > 0) { // flood fill, 4-connected
                int j = stack[--sp], x = j % w, y = j / w;
                area++; x0 = Math.min(x0, x); x1 = Math.max(x1, x); y0 = Math.min(y0, y); y1 = Math.max(y1, y);
                int[] next = {x > 0 ? j - 1 : -1, x < w - 1 ? j + 1 : -1, y > 0 ? j - w : -1, y < h - 1 ? j + w : -1};
                for (int n : next) if (n >= 0 && fg[n]) { fg[n] = false; stack[sp++] = n; }
            }
            int bw = x1 - x0 + 1, bh = y1 - y0 + 1;
            double fill = area / (double) (bw * bh), ratio = bw / (double) bh;
            // round: about as wide as high, filling about pi/4 of its box; not a speck, not the whole scene
            if (area >= 12 && bw < w / 2 && bh < h / 2 && ratio > 0.6 && ratio < 1.67 && fill > 0.55 && fill < 0.95)
                blobs.add(new int[]{x0, y0, bw, bh, area});
        }
        if (blobs.isEmpty()) return blobs;
        int[] areas = blobs.stream().mapToInt(b -> b[4]).sorted().toArray();
        int median = areas[areas.length / 2];
        List<int[]> out = new ArrayList<>();
        for (int[] b : blobs)
            if (b[4] * 4 >= median) // bars in one bundle are of a size: far smaller blobs are noise
                out.add(new int[]{(int) (b[0] / s), (int) (b[1] / s), (int) Math.ceil(b[2] / s), (int) Math.ceil(b[3] / s)});
        return out;
    }

    private static int otsu(int[] hist, int total) {
        double sum = 0, sumB = 0, best = -1;
        for (int i = 0; i < 256; i++) sum += i * (double) hist[i];
        int wB = 0, t = 127;
        for (int i = 0; i < 256; i++) {
            wB += hist[i];
            if (wB == 0 || wB == total) continue;
            sumB += i * (double) hist[i];
            double mB = sumB / wB, mF = (sum - sumB) / (total - wB), between = (double) wB * (total - wB) * (mB - mF) * (mB - mF);
            if (between > best) { best = between; t = i; }
        }
        return t;
    }

    /** Plants of the settings list ranked by how near their hue is to the picture's saturation-weighted mean hue; the score grows with saturation. */
    static Map<String, Object> plant(BufferedImage img, JsonArray plants) {
        int step = Math.max(1, (int) Math.sqrt(img.getWidth() * (double) img.getHeight() / 40000));
        double sx = 0, sy = 0, sat = 0;
        int n = 0;
        float[] hsb = new float[3];
        for (int y = 0; y < img.getHeight(); y += step)
            for (int x = 0; x < img.getWidth(); x += step, n++) {
                int rgb = img.getRGB(x, y);
                Color.RGBtoHSB((rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255, hsb);
                double weight = hsb[1] * hsb[2];
                sx += Math.cos(2 * Math.PI * hsb[0]) * weight;
                sy += Math.sin(2 * Math.PI * hsb[0]) * weight;
                sat += hsb[1];
            }
        double hue = (Math.toDegrees(Math.atan2(sy, sx)) + 360) % 360, meanSat = sat / Math.max(1, n);
        List<Map<String, Object>> results = new ArrayList<>();
        for (JsonElement e : plants) {
            JsonObject p = e.getAsJsonObject();
            double d = Math.abs(hue - p.get("hue").getAsDouble()) % 360;
            d = Math.min(d, 360 - d);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("name", p.get("name").getAsString());
            r.put("score", (float) (Math.round((1 - d / 180) * (0.4 + 0.6 * meanSat) * 1000) / 1000.0));
            r.put("description", p.get("description").getAsString());
            results.add(r);
        }
        results.sort((a, b) -> Float.compare((Float) b.get("score"), (Float) a.get("score")));
        results = new ArrayList<>(results.subList(0, Math.min(3, results.size())));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("num", results.size());
        out.put("results", results);
        return out;
    }
}
