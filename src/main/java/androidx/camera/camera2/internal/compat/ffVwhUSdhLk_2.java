/*
 * Carries the arguments of a per-request capture callback so it can be run later as a Runnable. It
 * forwards to either the completed-result path or the failure path of a
 * CaptureCallbackExecutorWrapper. The fifth field is typed Object because it holds either a
 * TotalCaptureResult or a CaptureFailure. The kind decides which cast run applies.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public final class ffVwhUSdhLk_2 implements Runnable {
    // Selects which wrapper callback is dispatched.
    public final int OqKXpVhpo;
    public final CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper nLMioABLB;
    public final CameraCaptureSession OYQiTE;
    public final CaptureRequest ssdEzJv;
    /**
     * This must match the kind: a TotalCaptureResult for kind 0 and a CaptureFailure for any other
     * kind, or the cast in run throws ClassCastException.
     */
    public final Object HswKsQPXm;

    public ffVwhUSdhLk_2(final CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper wrapper, final CameraCaptureSession session, final CaptureRequest request, final Object resultOrFailure, final int kind) {
        this.OqKXpVhpo = kind;
        this.nLMioABLB = wrapper;
        this.OYQiTE = session;
        this.ssdEzJv = request;
        this.HswKsQPXm = resultOrFailure;
    }
    
    @Override
    public final void run() {
        switch (this.OqKXpVhpo) {
            case 0: {
                CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper.ZYvKVMXnY(this.nLMioABLB, this.OYQiTE, this.ssdEzJv, (TotalCaptureResult)this.HswKsQPXm);
                return;
            }
            // Any nonzero kind is treated as a failure, so a result object passed with kind 1
            // fails its cast here.
            default: {
                CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper.qGQRLTuoyE(this.nLMioABLB, this.OYQiTE, this.ssdEzJv, (CaptureFailure)this.HswKsQPXm);
                return;
            }
        }
    }
}
