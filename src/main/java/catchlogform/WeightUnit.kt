package catchlogform

/** The unit the catch form shows and takes a weight in. */
enum class WeightUnit {
    Kilogram,
    Pound,
}
