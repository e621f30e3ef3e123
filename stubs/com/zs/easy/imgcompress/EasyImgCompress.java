// Stand-in for EasyImgCompress (com.zs.easy.imgcompress, JitPack only): compresses one picture by
// scaling its longest side down to maxPx, then lowering the JPEG quality until it fits maxSize KB.
package com.zs.easy.imgcompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class EasyImgCompress {

    public static SinglePicBuilder withSinglePic(Context context, String path) {
        return new SinglePicBuilder(context, path);
    }

    public static class SinglePicBuilder {
        private final Context context;
        private final String path;
        private int maxPx = 1200;
        private int maxSize = 200;
        private boolean pxCompress = true;
        private boolean qualityCompress = true;
        private String cacheDir;
        private OnCompressSinglePicListener listener;

        SinglePicBuilder(Context context, String path) {
            this.context = context;
            this.path = path;
        }

        public SinglePicBuilder maxPx(int maxPx) {
            this.maxPx = maxPx;
            return this;
        }

        /** In KB. */
        public SinglePicBuilder maxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public SinglePicBuilder enablePxCompress(boolean enable) {
            this.pxCompress = enable;
            return this;
        }

        public SinglePicBuilder enableQualityCompress(boolean enable) {
            this.qualityCompress = enable;
            return this;
        }

        public SinglePicBuilder cacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public SinglePicBuilder setOnCompressSinglePicListener(OnCompressSinglePicListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses on a worker thread; the listener is called from that thread. */
        public void start() {
            if (listener != null) listener.onStart();
            new Thread(this::compress, "EasyImgCompress").start();
        }

        private void compress() {
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                int longest = Math.max(opts.outWidth, opts.outHeight);
                if (longest <= 0) throw new IllegalArgumentException("not an image: " + path);
                opts.inJustDecodeBounds = false;
                opts.inSampleSize = 1;
                while (pxCompress && longest / (opts.inSampleSize * 2) >= maxPx) opts.inSampleSize *= 2;
                Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
                if (bitmap == null) throw new IllegalArgumentException("cannot decode: " + path);
                longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
                if (pxCompress && longest > maxPx) {
                    float scale = (float) maxPx / longest;
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                            Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                    if (scaled != bitmap) bitmap.recycle();
                    bitmap = scaled;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int quality = 90;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                while (qualityCompress && out.size() > maxSize * 1024 && quality > 10) {
                    quality -= 10;
                    out.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                }
                bitmap.recycle();
                File dir = new File(cacheDir != null ? cacheDir : context.getCacheDir().getAbsolutePath());
                dir.mkdirs();
                File file = new File(dir, "compress_" + System.currentTimeMillis() + "_" + new File(path).getName().replaceAll("\\.\\w+$", "") + ".jpg");
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    out.writeTo(fos);
                }
                if (listener != null) listener.onSuccess(file);
            } catch (Exception e) {
                if (listener != null) listener.onError(String.valueOf(e.getMessage()));
            }
        }
    }
}
