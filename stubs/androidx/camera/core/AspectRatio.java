// Stand-in for CameraX (androidx.camera.core.AspectRatio): the ratio constant the app asks for.
package androidx.camera.core;

public final class AspectRatio {
    public static final int RATIO_4_3 = 0;
}
