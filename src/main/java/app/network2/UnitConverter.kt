package app.network2

private const val FEET_PER_METER = 3.28084

/**
 * Converts a length in metres into another unit.
 */
fun interface UnitConverter {
    fun convert(meters: Float): Double

    /**
     * The converter that the imperial values use: metres to feet.
     */
    object Default {
        val converter = UnitConverter { meters -> meters * FEET_PER_METER }
    }

    /**
     * A driven distance in metres, as kilometres (metric) or miles (imperial).
     */
    object Distance {
        private const val METERS_PER_KILOMETER = 1000.0
        private const val METERS_PER_MILE = 1609.344

        fun toMetric(meters: Float): Double = meters / METERS_PER_KILOMETER

        fun toImperial(meters: Float): Double = meters / METERS_PER_MILE
    }
}
