/*
 * Builds coordinates only through the companion, because the constructor is private.
 */
package app.marks3

import app.ui.format.roundToScale

data class GeoLocation private constructor(
    val latitude: Double,
    val longitude: Double
) {
    companion object {
        /**
         * Marks an absent position with NaN in both coordinates.
         */
        val UNKNOWN = GeoLocation(Double.NaN, Double.NaN)

        /**
         * Fails when either coordinate is null, and otherwise rounds both to six decimal places
         * before building the location.
         */
        suspend fun fromCoordinates(latitude: Double?, longitude: Double?) = Result.bindingFlow {
            ensureNotNull(latitude) { IllegalArgumentException("Latitude cannot be null") }
            ensureNotNull(longitude) { IllegalArgumentException("Longitude cannot be null") }
            success(
                GeoLocation(
                    latitude = latitude.roundToScale(6),
                    longitude = longitude.roundToScale(6)
                )
            )
        }
    }
}
