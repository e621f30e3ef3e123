/*
 * Pairs a float amount with a unit code for points or percent. Equality and hashing use both
 * fields, and toString formats the amount with a percent or points pattern.
 */
package render;

import app.prefs2.MessageFormatter;

public final class Length {
	public static final int UNIT_POINTS = 1;
	public static final int UNIT_PERCENT = 2;
	public final int unitType;
	/**
	 * This field is not final, yet equals and hashCode use it, so changing it alters both results.
	 */
	public float value;

	public Length(int unitType, float value)
	{
		this.unitType = unitType;
		this.value = value;
	}
	
	@Override
	public final boolean equals(Object o)
	{
		if (o == null || Length.class != o.getClass())
		{
			return false;
		} else
		{
			Length other = (Length) o;
			// Float.compare counts NaN as equal to itself and 0.0 as different from -0.0, which
			// matches the floatToIntBits bits used in hashCode.
			return Integer.compare(unitType, other.unitType ) == 0 && Float.compare(value, other.value) == 0;
		}
	}
	
	@Override
	public final int hashCode()
	{
		int result = 7;
		result = result * 71 + unitType;
		result = result * 71 + Float.floatToIntBits(value);
		return result;
	}
	
	public static Length ofPoints(float points)
	{
		return new Length(UNIT_POINTS, points);
	}
	
	public final boolean isPoints()
	{
		return unitType == UNIT_POINTS;
	}
	
	public final boolean isPercent()
	{
		return unitType == UNIT_PERCENT;
	}
	
	@Override
	public final String toString()
	{
		int unitType = this.unitType;
		// Any unit code other than percent, including unknown codes, gets the points pattern.
		return MessageFormatter.format(UNIT_PERCENT == unitType ? "{0}%" : "{0}pt", this.value);
	}
}
