// Stand-in for CameraX (androidx.camera.core.UseCase): common type of Preview and ImageCapture.
package androidx.camera.core;

public abstract class UseCase {
}
