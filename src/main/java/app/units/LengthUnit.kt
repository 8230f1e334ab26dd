package app.units

/** The unit that the scan screen shows depths and widths in. */
enum class LengthUnit {
    METER,
    FEET,
    FATHOM,
    ;

    /** Lengths in meters, as kilometers or miles. */
    class MetersLengthUnit {
        fun toKilometers(meters: Double): Double = meters / 1000.0

        fun toMiles(meters: Double): Double = meters / 1609.344
    }
}
