// Stand-in for CameraX (androidx.camera.view.PreviewView): a plain view that hands out a surface provider.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.camera.core.Preview;

public class PreviewView extends View {
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
