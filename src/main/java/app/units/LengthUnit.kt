package app.units

/** The unit that the scan screen shows depths and widths in. */
enum class LengthUnit {
    METER,
    FEET,
    FATHOM,
}
