package eu.eldenia.core.measurement;

import kotlin.math.MathKt;

/**
 * Static unit conversions done in float. Nullable boxed inputs are scaled or offset and handed to
 * a Length, Mass, Area, BasisPoint or Temperature fromNullable factory, with null passed on as
 * null. Primitive inputs are divided or offset and returned as plain floats. The Long-returning
 * variants run a float conversion first and then round with MathKt.roundToLong. Double and long
 * inputs are narrowed to float, so every result carries single-precision rounding.
 */
public abstract class UnitConversionsKt {
    public static final Length inchesToMillimeters(Float value) {
        // At 25.4 mm per inch, 2.0 inches becomes 50.8 before the factory call.
        return Length.Companion.fromNullable(value != null ? Float.valueOf(value.floatValue() * 25.4f) : null);
    }

    public static final float metersToKilometers(float value) {
        return value / 1000.0f;
    }

    public static final float micrometersToMeters(float value) {
        return value / 1000000.0f;
    }

    public static final Length kilometersToMeters(Float value) {
        return Length.Companion.fromNullable(value != null ? Float.valueOf(value.floatValue() * 1000.0f) : null);
    }

    public static final Length intKilometersToMeters(Integer value) {
        // The int is widened to float before multiplying, so values above 16,777,216 may already
        // be rounded; 5 km gives 5000.0.
        return Length.Companion.fromNullable(value != null ? Float.valueOf(value.intValue() * 1000.0f) : null);
    }

    public static final Length longKilometersToMeters(Long value) {
        return Length.Companion.fromNullable(value != null ? Float.valueOf(value.longValue() * 1000.0f) : null);
    }

    public static final float millimetersToMeters(float value) {
        return value / 1000.0f;
    }

    public static final float centimetersToMeters(float value) {
        return value / 100.0f;
    }

    public static final float poundsToGrams(Float value) {
        // At 453.59238 grams per pound, 2 pounds gives 907.18476 before float rounding.
        return Mass.Companion.fromNullable(value != null ? Float.valueOf(value.floatValue() * 453.59238f) : null);
    }

    public static final float gramsToPounds(float value) {
        return value / 453.59238f;
    }

    public static final float micrometersToMetersAlt(float value) {
        return value / 1000000.0f;
    }

    public static final float longToArea(Long value) {
        return Area.Companion.fromNullable(value != null ? Float.valueOf(value.longValue()) : null);
    }

    public static final float longToBasisPoints(Long value) {
        return BasisPoint.Companion.fromNullable(value != null ? Float.valueOf(value.longValue()) : null);
    }

    public static final float doubleCelsiusToKelvin(Double value) {
        // The double is narrowed to float before 273.15 is added, so 25.0 °C gives about 298.15
        // within float precision.
        return Temperature.Companion.fromNullable(value != null ? Float.valueOf((float) value.doubleValue() + 273.15f) : null);
    }

    public static final float floatCelsiusToKelvin(Float value) {
        return Temperature.Companion.fromNullable(value != null ? Float.valueOf(value.floatValue() + 273.15f) : null);
    }

    public static final float intCelsiusToKelvin(Integer value) {
        // The int is converted to float and then offset, so −40 becomes 233.15.
        return Temperature.Companion.fromNullable(value != null ? Float.valueOf(value.intValue() + 273.15f) : null);
    }

    public static final float kelvinToCelsius(float value) {
        return value - 273.15f;
    }

    public static final Length doubleCentimetersToMillimeters(Double value) {
        return Length.Companion.fromNullable(value != null ? Float.valueOf((float) value.doubleValue() * 10.0f) : null);
    }

    public static final Length floatCentimetersToMillimeters(Float value) {
        return Length.Companion.fromNullable(value != null ? Float.valueOf(value.floatValue() * 10.0f) : null);
    }

    public static final Length intCentimetersToMillimeters(Integer value) {
        return Length.Companion.fromNullable(value != null ? Float.valueOf(value.intValue() * 10.0f) : null);
    }

    public static final float millimetersToCentimeters(float value) {
        return value / 10.0f;
    }

    public static final float fahrenheitToKelvin(Float value) {
        // Converts Fahrenheit to Celsius and then to Kelvin: 212 gives (212 − 32) × 5 / 9 = 100,
        // plus 273.15 = 373.15.
        return Temperature.Companion.fromNullable(value != null ? Float.valueOf((value.floatValue() - 32.0f) * 5.0f / 9.0f + 273.15f) : null);
    }

    public static final float kelvinToFahrenheit(float value) {
        // Inverse of fahrenheitToKelvin: 373.15 K gives 100 × 9 / 5 + 32 = 212.
        return (value - 273.15f) * 9.0f / 5.0f + 32.0f;
    }

    public static final float millimetersToFathoms(float value) {
        // A fathom is 1828.8 mm (6 feet of 304.8 mm), so 3657.6 mm gives 2.0.
        return value / 1828.8f;
    }

    public static final float millimetersToFeet(float value) {
        return value / 304.8f;
    }

    public static final float floatToMass(Float value) {
        return Mass.Companion.fromNullable(value);
    }

    public static final float intToMass(Integer value) {
        return Mass.Companion.fromNullable(value != null ? Float.valueOf(value.intValue()) : null);
    }

    public static final float longToMass(Long value) {
        return Mass.Companion.fromNullable(value != null ? Float.valueOf(value.longValue()) : null);
    }

    public static final float floatIdentity(float value) {
        return value;
    }

    public static final long millimetersToFathomsLong(float value) {
        // roundToLong rounds to the nearest long with ties going toward positive infinity, so 1.5
        // fathoms becomes 2; a NaN input makes it throw IllegalArgumentException.
        return MathKt.roundToLong(millimetersToFathoms(value));
    }

    public static final long millimetersToFeetLong(float value) {
        return MathKt.roundToLong(millimetersToFeet(value));
    }

    public static final long floatIdentityLong(float value) {
        return MathKt.roundToLong(floatIdentity(value));
    }

    public static final long millimetersToMetersLong(float value) {
        // Rounds to whole meters: 1499 mm is 1.499 m and becomes 1, while 1500 mm becomes 2.
        return MathKt.roundToLong(millimetersToMeters(value));
    }

    public static final long centimetersToMetersLong(float value) {
        return MathKt.roundToLong(centimetersToMeters(value));
    }

    public static final float millimetersToInches(float value) {
        return value / 25.4f;
    }

    public static final float kilogramsToGrams(Float value) {
        return Mass.Companion.fromNullable(value != null ? Float.valueOf(value.floatValue() * 1000.0f) : null);
    }

    public static final float intKilogramsToGrams(Integer value) {
        // The same int-to-float widening as intKilometersToMeters happens before scaling by 1000.
        return Mass.Companion.fromNullable(value != null ? Float.valueOf(value.intValue() * 1000.0f) : null);
    }
}
