/*
 * Defers one of three session state-callback dispatches on a StateCallbackExecutorWrapper so the
 * call can run on an executor rather than on the caller's thread. The constructor captures the
 * wrapper, the session and a kind. run switches on the kind and passes the wrapper and session to
 * the matching static method.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

public final class LCXzwAyJCagc_2 implements Runnable {
    // Selects which wrapper callback is dispatched.
    public final int OqKXpVhpo;
    public final CameraCaptureSessionCompat.StateCallbackExecutorWrapper nLMioABLB;
    public final CameraCaptureSession OYQiTE;

    /**
     * All three fields are final and set only here, so each instance dispatches exactly one fixed
     * call however many times it is run.
     */
    public LCXzwAyJCagc_2(final CameraCaptureSessionCompat.StateCallbackExecutorWrapper wrapper, final CameraCaptureSession session, final int kind) {
        this.OqKXpVhpo = kind;
        this.nLMioABLB = wrapper;
        this.OYQiTE = session;
    }
    
    @Override
    public final void run() {
        switch (this.OqKXpVhpo) {
            case 0: {
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.KWyEmn(this.nLMioABLB, this.OYQiTE);
                return;
            }
            case 1: {
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.UWbogCxCI(this.nLMioABLB, this.OYQiTE);
                return;
            }
            // Any kind other than 0 or 1, including negatives, lands in this branch.
            default: {
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.qGQRLTuoyE(this.nLMioABLB, this.OYQiTE);
                return;
            }
        }
    }
}
