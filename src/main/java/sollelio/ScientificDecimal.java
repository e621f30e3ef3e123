/*
 * Holds a decimal mantissa, a fraction in units of 2^-24 and an exponent, which toString renders
 * in scientific form.
 */
package sollelio;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class ScientificDecimal {
	
	public static final BigDecimal twoTo24 = new BigDecimal(BigInteger.ONE.shiftLeft(24));
	
	public final long mantissa;
		
	public final int fraction;
	
	public final int exponent;
	
	public ScientificDecimal(final long mantissa, final int fraction, final int exponent) {
		this.mantissa = mantissa;
		this.fraction = fraction;
		this.exponent = exponent;
	}
	
	@Override
	public final String toString() {
		final String mantissa = String.valueOf(this.mantissa);
		// For example, a fraction of 2^23 divides to 0.5, and substring(2) drops "0." to leave
		// "5".
		final String fraction = this.fraction == 0 ? "0" : new BigDecimal(this.fraction).divide(twoTo24).toPlainString().substring(2);
		return ScientificDecimal.class.getName() + " [" + mantissa.charAt(0) + '.' + mantissa.substring(1) + ' ' + fraction + "E" + (exponent + 14) + "]";
	}
	
}
