/*
 * Returns a fresh identity Matrix and never reads the ImageInfo argument.
 */
package androidx.camera.core;

import android.graphics.Matrix;

import androidx.annotation.NonNull;

public final class Mkqxqy_2 {
    @NonNull
    public static Matrix FNtdkujg(final ImageInfo imageInfo) {
        return new Matrix();
    }
}
