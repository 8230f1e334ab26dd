package app.zaldetro.ui

/** The unit the catch form shows and takes a length in. */
enum class LengthUnit {
    Centimeter,
    Inch,
}
