/*
 * Wraps a Camera2CameraControl and a CallbackToFutureAdapter.Completer so that one of two control
 * operations can be posted to an executor. The completer is handed, unchanged, to the invoked
 * method together with the control.
 */
package androidx.camera.camera2.interop;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class FNtdkujg implements Runnable {
    // Selects which control callback is dispatched.
    public final int OqKXpVhpo;
    public final Camera2CameraControl nLMioABLB;
    public final CallbackToFutureAdapter.Completer OYQiTE;

    public FNtdkujg(final Camera2CameraControl control, final CallbackToFutureAdapter.Completer completer, final int kind) {
        this.OqKXpVhpo = kind;
        this.nLMioABLB = control;
        this.OYQiTE = completer;
    }
    
    @Override
    public final void run() {
        switch (this.OqKXpVhpo) {
            case 0: {
                Camera2CameraControl.KWyEmn(this.nLMioABLB, this.OYQiTE);
                return;
            }
            // Any kind other than 0 runs this second operation.
            default: {
                Camera2CameraControl.FNtdkujg(this.nLMioABLB, this.OYQiTE);
                return;
            }
        }
    }
}
