package app.color

/**
 * The unit a depth is shown in; Units maps to it through toUnit.
 */
enum class DistanceUnit {
    Metric,
    Imperial,
    Fathom,
}
