package casting

/**
 * The unit that depths are shown in: on the map's depth labels and wherever Units is mapped by
 * toDistanceUnit.
 */
enum class DepthUnit {
    Meter,
    Foot,
    Fathom,
}
