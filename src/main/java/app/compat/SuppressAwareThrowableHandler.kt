/*
 * Records a suppressed exception through Throwable.addSuppressed unless the reflected SDK level is
 * known and below 19; in that case the base ThrowableHandler handles it.
 */
package app.compat

import platform.ThrowableHandler

open class SuppressAwareThrowableHandler : ThrowableHandler() {

    object SdkVersion {
        // SDK_INT read by reflection; null when unavailable or not positive
        @JvmField
        val sdkInt: Int? = try {
            val field = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
            val value = field.get(null)
            if (value is Int) value else null
        } catch (_: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    final override fun handleSuppressed(cause: Throwable, exception: Throwable) {
        // A null level, as when reflection fails, counts as new enough to call addSuppressed.
        if (!SdkVersion.sdkInt.let { it != null && it < 19 }) {
            cause.addSuppressed(exception)
        } else {
            super.handleSuppressed(cause, exception)
        }
    }
}
