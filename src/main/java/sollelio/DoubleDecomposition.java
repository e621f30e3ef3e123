package sollelio;

import java.math.BigInteger;

public final class DoubleDecomposition {
    
    public static final BigInteger mantissaMask = BigInteger.valueOf(0x000FFFFFFFFFFFFFL);
    
    public static final BigInteger hiddenBit = BigInteger.valueOf(0x0010000000000000L);
    
    public final BigInteger significand;
    
    public final int exponent;
    
    public DoubleDecomposition(final long longBits) {
        // The shift keeps both the sign and exponent bits; the mask leaves the exponent field,
        // which is 0 for a subnormal value or a zero of either sign.
        final int signbit = (int) (longBits >> 52);
        
        BigInteger longMantissa = null;
        if ((signbit & 0x7FF) == 0) {
//            Subnormal value: move the highest mantissa bit to the top of 64 bits.
            longMantissa = BigInteger.valueOf(longBits).and(mantissaMask);
            final int nlz = 64 - longMantissa.bitLength();
            
            this.significand = longMantissa.shiftLeft(nlz);
            // For +0.0 nlz is 64, the significand stays 0 and the exponent is -1075.
            this.exponent = (signbit & 0x7FF) - 1011 - nlz;
        }
        else {
//            Add the hidden bit and align the significand to the top of 64 bits.
            this.significand = BigInteger
                    .valueOf(longBits)
                    .and(mantissaMask)
                    .or(hiddenBit)
                    .shiftLeft(11);
            // E.g. 1.0 has exponent field 0x3FF, giving exponent 0 and significand 2^63.
            this.exponent = (signbit & 0x7FF) - 1023;
        }
    }
    
}
