/*
 * Loads the class by looking up a logger and five charsets by name. An unsupported charset makes
 * Charset.forName throw, which fails the class initialization.
 */
package app.util.common;

import java.nio.charset.Charset;

public final class CharsetInitializer {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
        LoggerFactory.getLogger(CharsetInitializer.class);
        Charset.forName("ISO-8859-1");
        Charset.forName("UTF-16LE");
        Charset.forName("UTF-8");
        Charset.forName("cp1252");
        Charset.forName("Big5");
    }

}
