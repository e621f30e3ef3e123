/*
 * Stream helpers that close an input stream and log any failure instead of throwing it, and that
 * read a stream to its end into a byte array.
 */
package app.util.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class IOUtils {
    public static final Logger logger;

    public static void closeQuietly(final InputStream inp) {
        if (inp == null) {
            return;
        }
        try {
            inp.close();
        }
        catch (Exception e) {
            final String s = "Unable to close resource: " + e;
            final Logger logger = IOUtils.logger;
            final int level = 7;
            final Object[] message = {s, e};
            // Level 7 is passed with the message and the exception; with the default NullLogger
            // this call does nothing.
            logger.log(level, message);
        }
    }

    public static byte[] readFully(final InputStream in) throws IOException {
        int guessBufSize = 4096;
        final ByteArrayOutputStream baos = new ByteArrayOutputStream(guessBufSize);
        final byte[] buffer = new byte[guessBufSize];
        int totalBytesRead = 0;
        int read;
        do {
            // The read size is capped so the running total can never exceed Integer.MAX_VALUE; for
            // example, with 100 bytes of room left, at most 100 bytes are requested.
            read = in.read(buffer, 0, Math.min(4096, Integer.MAX_VALUE - totalBytesRead));
            totalBytesRead += Math.max(read, 0);
            if (read > 0) {
                baos.write(buffer, 0, read);
            }
        } while (totalBytesRead < Integer.MAX_VALUE && read > -1);
        return baos.toByteArray();
    }

    static {
        logger = LoggerFactory.getLogger(IOUtils.class);
    }
}
