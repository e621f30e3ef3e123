/*
 * Defers one of three further session state-callback dispatches on a StateCallbackExecutorWrapper
 * for execution on an executor. The constructor captures the wrapper, the session and a kind. run
 * picks one static method by the kind and passes it the wrapper and session.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

public final class qGQRLTuoyE_2 implements Runnable {
    // Selects which wrapper callback is dispatched.
    public final int OqKXpVhpo;
    public final CameraCaptureSessionCompat.StateCallbackExecutorWrapper nLMioABLB;
    public final CameraCaptureSession OYQiTE;

    /**
     * The fields are final, so the target method and its arguments are fixed when the object is
     * built.
     */
    public qGQRLTuoyE_2(final CameraCaptureSessionCompat.StateCallbackExecutorWrapper wrapper, final CameraCaptureSession session, final int kind) {
        this.OqKXpVhpo = kind;
        this.nLMioABLB = wrapper;
        this.OYQiTE = session;
    }
    
    @Override
    public final void run() {
        switch (this.OqKXpVhpo) {
            case 0: {
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.ffVwhUSdhLk(this.nLMioABLB, this.OYQiTE);
                return;
            }
            case 1: {
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.mzxAaMy(this.nLMioABLB, this.OYQiTE);
                return;
            }
            // Every kind other than 0 or 1 reaches this branch; no value is rejected.
            default: {
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.ZYvKVMXnY(this.nLMioABLB, this.OYQiTE);
                return;
            }
        }
    }
}
