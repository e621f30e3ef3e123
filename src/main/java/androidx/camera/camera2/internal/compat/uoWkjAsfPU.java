/*
 * Defers a callback to either a camera device state wrapper or a camera manager availability
 * wrapper. Both fields are Object so one class can serve both. run casts them according to the
 * kind, so the kind and the objects passed must agree.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraDevice;

public final class uoWkjAsfPU implements Runnable {
    // Selects which wrapper callback is dispatched.
    public final int OqKXpVhpo;
    public final Object nLMioABLB;
    public final Object OYQiTE;

    /**
     * Kinds 0 and 1 need a device wrapper with a CameraDevice; any other kind needs an
     * availability wrapper with a String.
     */
    public uoWkjAsfPU(final Object wrapper, final Object device, final int kind) {
        this.OqKXpVhpo = kind;
        this.nLMioABLB = wrapper;
        this.OYQiTE = device;
    }
    
    @Override
    public final void run() {
        switch (this.OqKXpVhpo) {
            case 0: {
                CameraDeviceCompat.StateCallbackExecutorWrapper.mzxAaMy((CameraDeviceCompat.StateCallbackExecutorWrapper)this.nLMioABLB, (CameraDevice)this.OYQiTE);
                return;
            }
            case 1: {
                CameraDeviceCompat.StateCallbackExecutorWrapper.UWbogCxCI((CameraDeviceCompat.StateCallbackExecutorWrapper)this.nLMioABLB, (CameraDevice)this.OYQiTE);
                return;
            }
            // Any kind other than 0 or 1 takes this path. A device wrapper passed here throws
            // ClassCastException.
            default: {
                CameraManagerCompat.AvailabilityCallbackExecutorWrapper.UWbogCxCI((CameraManagerCompat.AvailabilityCallbackExecutorWrapper)this.nLMioABLB, (String)this.OYQiTE);
                return;
            }
        }
    }
}
