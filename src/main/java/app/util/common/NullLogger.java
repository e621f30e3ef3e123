/*
 * Logger that does nothing for every call; log is overridden too, so not even flush is called.
 */
package app.util.common;

public final class NullLogger extends Logger {
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void log(final int level, final Object... message) {
    }
}
