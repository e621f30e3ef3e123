// Stand-in for CameraX (androidx.camera.core.CameraControl): the torch switch.
package androidx.camera.core;

import androidx.concurrent.futures.ResolvableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class CameraControl {
    boolean torchOn;

    /**
     * The future is done at once here; CameraX completes it only after the torch changes, and can
     * fail it.
     */
    public ListenableFuture<Void> enableTorch(boolean torch) {
        torchOn = torch;
        ResolvableFuture<Void> done = ResolvableFuture.create();
        done.set(null);
        return done;
    }
}
