package eu.eldenia.core.location

/**
 * A latitude in degrees. EMPTY (NaN) stands for a latitude that is not known.
 */
data class Latitude(val value: Double) {
    companion object {
        val EMPTY = Latitude(Double.NaN)

        val empty: Latitude get() = EMPTY

        fun fromDegrees(degrees: Double): Latitude = Latitude(degrees)
    }
}
