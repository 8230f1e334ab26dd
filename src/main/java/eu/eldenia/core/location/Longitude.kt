package eu.eldenia.core.location

/**
 * A longitude in degrees. EMPTY (NaN) stands for a longitude that is not known.
 */
data class Longitude(val value: Double) {
    companion object {
        val EMPTY = Longitude(Double.NaN)

        val empty: Longitude get() = EMPTY

        fun fromDegrees(degrees: Double): Longitude = Longitude(degrees)
    }
}
