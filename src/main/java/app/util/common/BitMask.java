/*
 * Wraps an int mask for testing, setting and clearing its bits inside a larger value. It also
 * records the mask's shift, which is the position of its lowest set bit.
 */
package app.util.common;

public final class BitMask {
    public final int mask;
    public final int shift;

    public BitMask(final int mask) {
        this.mask = mask;

        // determine shift amount
        int maskValue = mask;
        int shiftCount = 0;
        // A zero mask has no set bit, so the loop is skipped and the shift stays 0; without this
        // check the loop would never end. A mask of 0x0C gives a shift of 2.
        if (maskValue != 0) {
            while ((maskValue & 1) == 0) {
                shiftCount++;
                maskValue >>= 1;
            }
        }
        this.shift = shiftCount;
    }

    public final boolean isSet(final int containingValue) {
        // True when any bit of the mask is set, not only when all of them are.
        return ((containingValue & mask) != 0);
    }

    public final int applyFlag(int containingValue, final boolean flag) {
        if (flag) {
            containingValue |= mask;
        }
        else {
            containingValue &= ~mask;
        }
        return containingValue;
    }
}
