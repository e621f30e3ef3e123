/*
 * Base logger: subclasses supply close and flush; the default log ignores its arguments and only
 * flushes.
 */
package app.util.common;

public abstract class Logger {
    public abstract void close();

    public abstract void flush();

    public void log(int level, Object... message) {
        flush();
    }

}
