/*
 * Packs an owner wrapper, an Android camera resource and an int into one Runnable so the call can
 * be handed to an executor. When run, it forwards to either a capture-callback wrapper or a device
 * state-callback wrapper. The constructor stores all four fields. run reads them once and casts
 * the owner and the resource to the types the chosen branch expects.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

public final class FNtdkujg implements Runnable {
    // Selects which wrapper callback is dispatched.
    public final int OqKXpVhpo;
    public final Object OYQiTE;
    public final AutoCloseable ssdEzJv;
    public final int nLMioABLB;

    public FNtdkujg(final Object owner, final AutoCloseable resource, final int index, final int kind) {
        this.OqKXpVhpo = kind;
        this.OYQiTE = owner;
        this.ssdEzJv = resource;
        this.nLMioABLB = index;
    }
    
    @Override
    public final void run() {
        switch (this.OqKXpVhpo) {
            case 0: {
                // Kind 0 casts the owner to the capture wrapper and the resource to a
                // CameraCaptureSession. If the pairing does not match, run throws
                // ClassCastException.
                CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper.KWyEmn((CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper)this.OYQiTE, (CameraCaptureSession)this.ssdEzJv, this.nLMioABLB);
                return;
            }
            // Every kind other than 0, negatives included, takes the device path, so an unexpected
            // kind is never rejected.
            default: {
                CameraDeviceCompat.StateCallbackExecutorWrapper.KWyEmn((CameraDeviceCompat.StateCallbackExecutorWrapper)this.OYQiTE, (CameraDevice)this.ssdEzJv, this.nLMioABLB);
                return;
            }
        }
    }
}
