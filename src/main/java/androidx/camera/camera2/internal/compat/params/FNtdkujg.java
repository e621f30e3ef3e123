/*
 * Static one-line helpers, each forwarding to a single setter on Notification.Builder,
 * Notification.BigPictureStyle or ContentInfo.Builder. Every helper is void, so the caller keeps
 * chaining on its own builder reference.
 */
package androidx.camera.camera2.internal.compat.params;

import android.app.Notification;
import android.content.ClipData;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.view.ContentInfo;

public final class FNtdkujg {
    /**
     * The int goes to the platform unchecked, so range rules are left to the builder.
     */
    public static void LCXzwAyJCagc(final Notification.Builder builder, final int foregroundServiceBehavior) {
        builder.setForegroundServiceBehavior(foregroundServiceBehavior);
    }
    
    public static void qGQRLTuoyE(final Notification.BigPictureStyle style, final Icon icon) {
        style.bigPicture(icon);
    }
    
    public static void uoWkjAsfPU(final ContentInfo.Builder builder, final ClipData clip) {
        builder.setClip(clip);
    }
    
    public static void xHiQyMpuAru(final ContentInfo.Builder builder, final int flags) {
        builder.setFlags(flags);
    }
    
    public static void yNfNZiYfeL(final ContentInfo.Builder builder, final Bundle extras) {
        builder.setExtras(extras);
    }
}
