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
}
