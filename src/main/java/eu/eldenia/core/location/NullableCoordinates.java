package eu.eldenia.core.location;

/**
 * Converts nullable degree values to latitude / longitude values, falling back
 * to the empty value when the input is null.
 */
public abstract class NullableCoordinates {
    /**
     * A null input maps to the empty latitude instead of failing on unboxing.
     */
    public static final Latitude latitudeFromDouble(Double value) {
        return value != null ? Latitude.Companion.fromDegrees(value.doubleValue()) : Latitude.Companion.getEmpty();
    }

    public static final Latitude latitudeFromFloat(Float value) {
        // The float widens to double before conversion and keeps its float rounding, e.g. 0.1f
        // becomes 0.10000000149.
        return value != null ? Latitude.Companion.fromDegrees(value.floatValue()) : Latitude.Companion.getEmpty();
    }

    public static final Longitude longitudeFromDouble(Double value) {
        // A null input maps to the empty longitude.
        return value != null ? Longitude.Companion.fromDegrees(value.doubleValue()) : Longitude.Companion.getEmpty();
    }

    public static final Longitude longitudeFromFloat(Float value) {
        return value != null ? Longitude.Companion.fromDegrees(value.floatValue()) : Longitude.Companion.getEmpty();
    }
}
