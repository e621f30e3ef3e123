/*
 * One Runnable type that defers one of seven callbacks, spread across image readers, Preview,
 * SurfaceRequest and VideoCapture, chosen by the kind. Target and argument are stored as Object,
 * and run casts both to the pair of types its branch needs. A caller must therefore build it with
 * a kind that matches the objects it passes, or run throws ClassCastException.
 */
package androidx.camera.core;

import android.view.Surface;

import androidx.camera.core.impl.ImageReaderProxy;
import androidx.core.util.Consumer;

public final class FNtdkujg implements Runnable {
    // Selects which callback is dispatched.
    public final int OqKXpVhpo;
    public final Object OYQiTE;
    public final Object nLMioABLB;

    public FNtdkujg(final Object target, final Object argument, final int kind) {
        this.OqKXpVhpo = kind;
        this.OYQiTE = target;
        this.nLMioABLB = argument;
    }
    
    @Override
    public final void run() {
        switch (this.OqKXpVhpo) {
            case 0: {
                // Kinds 0 to 2 each pair an image reader with an OnImageAvailableListener; they
                // differ only in which reader class receives it.
                AndroidImageReaderProxy.UWbogCxCI((AndroidImageReaderProxy)this.OYQiTE, (ImageReaderProxy.OnImageAvailableListener)this.nLMioABLB);
                return;
            }
            case 1: {
                ProcessingImageReader$2.FNtdkujg((ProcessingImageReader$2)this.OYQiTE, (ImageReaderProxy.OnImageAvailableListener)this.nLMioABLB);
                return;
            }
            case 2: {
                MetadataImageReader.UWbogCxCI((MetadataImageReader)this.OYQiTE, (ImageReaderProxy.OnImageAvailableListener)this.nLMioABLB);
                return;
            }
            case 3: {
                // Kind 3 passes a SurfaceRequest to a Preview.SurfaceProvider target.
                Preview.UWbogCxCI((Preview.SurfaceProvider)this.OYQiTE, (SurfaceRequest)this.nLMioABLB);
                return;
            }
            case 4: {
                // Kind 4 pairs a Consumer target with a Surface argument.
                SurfaceRequest.UWbogCxCI((Consumer)this.OYQiTE, (Surface)this.nLMioABLB);
                return;
            }
            case 5: {
                SurfaceRequest.mzxAaMy((SurfaceRequest.TransformationInfoListener)this.OYQiTE, (SurfaceRequest.TransformationInfo)this.nLMioABLB);
                return;
            }
            // Kinds 6 and above, and negatives, all go to VideoCapture.
            default: {
                VideoCapture.UWbogCxCI((VideoCapture)this.OYQiTE, (VideoCapture.OnVideoSavedCallback)this.nLMioABLB);
                return;
            }
        }
    }
}
