package app.quadadex

/**
 * A bait boat location; locationId is its row id once stored, null before.
 */
data class LocationModel(
    val locationId: Long?,
    val latitude: Double,
    val longitude: Double,
) {
    companion object {
        /** No location: no id and both coordinates zero. */
        val EMPTY = LocationModel(null, 0.0, 0.0)

        /** A location not stored yet. */
        fun of(latitude: Double, longitude: Double) = LocationModel(null, latitude, longitude)
    }
}
