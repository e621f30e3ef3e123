package debug;

import app.log.LogUtil;

/**
 * Logs the time since the last accepted click: the builder's text followed by now - last.
 */
public final class ClickDebugTracer {
    public static void logClickDiff(long now, long last, StringBuilder builder, LogUtil logger, String tag) {
        logger.logDebug(tag, builder.append(now - last).toString());
    }
}
