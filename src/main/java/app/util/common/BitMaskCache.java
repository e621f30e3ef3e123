/*
 * Hands out one shared BitMask per mask value, creating each on first request and keeping it in a
 * static map keyed by the boxed int.
 */
package app.util.common;

import java.util.HashMap;

public final class BitMaskCache {
    public static final HashMap cache;
    static {
        cache = new HashMap();
    }

    public static BitMask getBitMask(final int mask) {
        BitMask bitMask = (BitMask) BitMaskCache.cache.get(mask);
        if (bitMask == null) {
            bitMask = new BitMask(mask);
            BitMaskCache.cache.put(mask, bitMask);
        }
        return bitMask;
    }
}
