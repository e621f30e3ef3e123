package platform

/** Platform hook for adding a suppressed exception; by default through reflection. */
open class ThrowableHandler {
    open fun handleSuppressed(cause: Throwable, exception: Throwable) {
        Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(cause, exception)
    }
}
