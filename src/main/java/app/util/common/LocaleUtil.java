/*
 * Gives the time zone and locale for the current thread. Each value comes from a per-thread
 * override when one is set and otherwise falls back to the JVM default, so separate threads can
 * use different settings. Loading the class also creates a UTC time zone constant and looks up the
 * CP1252 charset.
 */
package app.util.common;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.TimeZone;

public final class LocaleUtil {
    public static final TimeZone TIMEZONE_UTC;
    public static final ThreadLocal<TimeZone> threadTimeZone;
    public static final ThreadLocal<Locale> threadLocale;

    public static TimeZone getTimeZone() {
        TimeZone timeZone = threadTimeZone.get();
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        return timeZone;
    }

    public static Locale getLocale() {
        Locale locale = threadLocale.get();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    static {
        TIMEZONE_UTC = TimeZone.getTimeZone("UTC");
        Charset.forName("CP1252");
        threadTimeZone = new ThreadLocal();
        threadLocale = new ThreadLocal();
    }
}
