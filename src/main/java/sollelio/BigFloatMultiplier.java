/*
 * Holds a number as a big-integer significand times two to a binary exponent, and scales it by
 * powers of ten. multiplyByPowerOfFive takes a Pow5Reciprocal for the absolute power from a static
 * cache that is shared by all instances and filled on first use. It then hands either the
 * truncated power of five or its truncated reciprocal, with a matching exponent, to
 * multiplyAndNormalize. That method multiplies and then trims the significand in 32-bit steps.
 */
package sollelio;

import java.math.BigInteger;

public final class BigFloatMultiplier {
    
    public static final BigInteger lowCoefficient = new BigInteger("0B5E620F47FFFE666", 16);
    
    public static final BigInteger highCoefficient = new BigInteger("0E35FA9319FFFE000", 16);
    
    public static final class PowersOfTwoHolder {
        
        public static final BigInteger[] powersOfTwo;
        
        static {
            // Each entry is twice the one before: index 1 holds 1, index 2 holds 2, and index 32
            // holds 2^31, which still fits in the long.
            final BigInteger[] values = new BigInteger[33];
            long bigIntValue = 1;
            for (int i = 1; i < values.length; i++) {
                values[i] = BigInteger.valueOf(bigIntValue);
                bigIntValue <<= 1;
            }
            powersOfTwo = values;
        }
    }
    public static final class Pow5Reciprocal {
        
        public static final BigInteger FIVE = new BigInteger("5");
        
        public static final Pow5Reciprocal[] cache = new Pow5Reciprocal[350];
        
        public final BigInteger reciprocal;
        
        public final int reciprocalShift;
        
        public final int power;
        
        public final BigInteger pow5Mantissa;
        
        public Pow5Reciprocal(final int power) {
        	
        	final BigInteger pow5 = FIVE.pow(power);
        	final int pow5Count = pow5.bitLength();
        	
        	// 2^(bits of 5^power + 80) / 5^power
        	final BigInteger reciprocal = BigInteger.ONE.shiftLeft(pow5Count + 80).divide(pow5);
        	
        	// The quotient lies between 2^80 and 2^81, so for a power of one or more this shift is
        	// 1 and leaves 80 bits. For power 1, 2^83/5 has 81 bits, the shift is 1 and
        	// reciprocalShift is -(3-1+1+80) = -83, so the stored value times 2^-83 is about 1/10.
        	final int shiftToCutOffLow96Bits = reciprocal.bitLength() - 80;
            this.reciprocal = reciprocal.shiftRight(shiftToCutOffLow96Bits);
            
            // binary exponent of the truncated reciprocal, including the factor 2^-power
            this.reciprocalShift = -(pow5Count - shiftToCutOffLow96Bits + power + 80);
            
            // keep at most 68 bits of 5^power and move the dropped bits into the exponent
            final int unneededTrailingBits = pow5.bitLength() - 68;
            if (unneededTrailingBits > 0) {
            	// Because the exponent gains both the dropped bits and the power, pow5Mantissa
            	// times 2^power approximates 10^power. For power 1 this is 5 times 2^1.
            	this.power = power + unneededTrailingBits;
                this.pow5Mantissa = pow5.shiftRight(unneededTrailingBits);
			}
            else {
				this.power = power;
				this.pow5Mantissa = pow5;
			}
        }
    }
    
    /**
     * The value represented is significand times 2^binaryExponent, so every right shift of the
     * significand is matched by an equal increase of the exponent.
     */
    public BigInteger significand;
    
    public int binaryExponent;
    
    public BigFloatMultiplier(final int binaryExponent, final BigInteger significand) {
		this.significand = significand;
		this.binaryExponent = binaryExponent;
	}
    
    public final void multiplyAndNormalize(final int shift, final BigInteger multiplier) {
    	final BigInteger product = this.significand = this.significand.multiply(multiplier);
    	this.binaryExponent += shift;
		// trim the significand in steps of 32 bits once it grows beyond 72 bits
		final int shiftToCutOff96Bits = (product.bitLength() - 72) & ~0b11111;
		if (shiftToCutOff96Bits > 0) {
			this.significand = this.significand.shiftRight(shiftToCutOff96Bits);
			this.binaryExponent += shiftToCutOff96Bits;
		}
    }
    
    public final void multiplyByPowerOfFive(final int power) {
    	
    	final int absPower = Math.abs(power);
		
		// The cache has 350 slots, so the absolute power must be below 350.
		Pow5Reciprocal pow5Mod = Pow5Reciprocal.cache[absPower];
		if (pow5Mod == null) {
			pow5Mod = new Pow5Reciprocal(absPower);
			Pow5Reciprocal.cache[absPower] = pow5Mod;
		}
		
		// negative powers multiply by the reciprocal
		if (power < 0) {
			
			final BigInteger reciprocalMagnitude = pow5Mod.reciprocal;
			multiplyAndNormalize(pow5Mod.reciprocalShift, reciprocalMagnitude);
		}
		else {
			
			final BigInteger pow5Magnitude = pow5Mod.pow5Mantissa;
			multiplyAndNormalize(pow5Mod.power, pow5Magnitude);
		}
	}

}
