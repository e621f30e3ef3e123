// Stand-in for CameraX (androidx.camera.core.ImageCapture). A capture writes a JPEG to the output file:
// a copy of the image named by the system property "camera.image", else a plain frame drawn here.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    /**
     * This needs no bound camera and writes the file on the calling thread before the executor
     * gets the callback; CameraX captures a frame from the bound camera.
     */
    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        File file = options.file;
        try {
            String image = System.getProperty("camera.image");
            if (image != null && !image.isEmpty()) {
                Files.copy(new File(image).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                // a plain 3:4 frame, as the 4:3 capture of a phone held upright
                Bitmap frame = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.LTGRAY);
                try (OutputStream out = new FileOutputStream(file)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                frame.recycle();
            }
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(e.getMessage(), e)));
            return;
        }
        executor.execute(() -> callback.onImageSaved(new OutputFileResults(Uri.fromFile(file))));
    }

    /**
     * These setters ignore their arguments here, unlike CameraX, where they shape the capture.
     */
    public static final class Builder {
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
