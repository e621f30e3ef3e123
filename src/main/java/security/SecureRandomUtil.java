/*
 * Creates one shared SecureRandom lazily with double-checked locking, and draws fresh random bytes
 * from it.
 */
package security;

import java.security.SecureRandom;

public final class SecureRandomUtil {

    /**
     * Being volatile makes the fully built instance visible to threads that read it outside the
     * lock.
     */
    public static volatile SecureRandom secureRandom = null;
    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    // Return a SecureRandom instance, and guarantee the singleton instance
    public static SecureRandom getSecureRandom() {
        if (secureRandom != null) {
            return secureRandom;
        } else {
            synchronized (SecureRandomUtil.class) {
                // Checked again under the lock, so two threads that both pass the first test still
                // create only one instance.
                if (secureRandom == null) {
                    secureRandom = new SecureRandom();
                }
            }
            return secureRandom;
        }
    }

    // Generate random 16-bit byte array
    public static byte[] randomBytes() {
        // A new two-byte array is filled on each call.
        byte[] randomBytes = new byte[2];
        getSecureRandom().nextBytes(randomBytes);
        return randomBytes;
    }
}
