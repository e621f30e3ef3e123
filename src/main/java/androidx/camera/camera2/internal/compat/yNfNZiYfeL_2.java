/*
 * Defers a single call to either a device state wrapper with a CameraDevice (kind 0) or an
 * availability wrapper with a String (any other kind). It casts the untyped fields in run.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraDevice;

public final class yNfNZiYfeL_2 implements Runnable {
    // Selects which wrapper callback is dispatched.
    public final int OqKXpVhpo;
    public final Object nLMioABLB;
    /**
     * This holds a CameraDevice when the kind is 0 and a String otherwise; a wrong pairing fails
     * the cast in run.
     */
    public final Object OYQiTE;

    public yNfNZiYfeL_2(final Object wrapper, final Object value, final int kind) {
        this.OqKXpVhpo = kind;
        this.nLMioABLB = wrapper;
        this.OYQiTE = value;
    }
    
    @Override
    public final void run() {
        switch (this.OqKXpVhpo) {
            case 0: {
                CameraDeviceCompat.StateCallbackExecutorWrapper.FNtdkujg((CameraDeviceCompat.StateCallbackExecutorWrapper)this.nLMioABLB, (CameraDevice)this.OYQiTE);
                return;
            }
            default: {
                CameraManagerCompat.AvailabilityCallbackExecutorWrapper.KWyEmn((CameraManagerCompat.AvailabilityCallbackExecutorWrapper)this.nLMioABLB, (String)this.OYQiTE);
                return;
            }
        }
    }
}
