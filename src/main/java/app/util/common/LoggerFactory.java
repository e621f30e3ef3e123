/*
 * Picks the Logger implementation for the whole process and returns a logger per requesting class.
 * The implementation's class name comes from the system property org.apache.poi.util.POILogger and
 * is read once, on the first call. When it is absent, every caller gets the shared NullLogger.
 * Otherwise each class name gets its own instance, created by reflection and cached in a static
 * map.
 */
package app.util.common;

import java.util.HashMap;

public final class LoggerFactory {
    public static String loggerClassName;
    public static final HashMap loggers;
    public static final NullLogger nullLogger;

    public static Logger getLogger(final Class<?> fromClass) {
        String classKey = fromClass.getName();
        if (loggerClassName == null) {
            try {
                // An exception from reading the property is ignored and is handled like a missing
                // property.
                loggerClassName = System.getProperty("org.apache.poi.util.POILogger");
            }
            catch (Exception e) {
            }
            if (loggerClassName == null) {
                loggerClassName = nullLogger.getClass().getName();
            }
        }
        Logger logger;
        if (!loggerClassName.equals(nullLogger.getClass().getName())) {
            logger = (Logger) loggers.get(classKey);
            if (logger == null) {
                try {
                    // This needs a public no-argument constructor; if creation fails, the class
                    // name switches to NullLogger, so this caller and every later new caller get
                    // the no-op logger.
                    logger = (Logger) Class.forName(loggerClassName).newInstance();
                }
                catch (Exception e2) {
                    loggerClassName = NullLogger.class.getName();
                    logger = LoggerFactory.nullLogger;
                }
                loggers.put(classKey, logger);
            }
        }
        else {
            logger = LoggerFactory.nullLogger;
        }
        return logger;
    }

    static {
        loggers = new HashMap();
        nullLogger = new NullLogger();
        loggerClassName = null;
    }
}
