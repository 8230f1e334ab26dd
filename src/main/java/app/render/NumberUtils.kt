package app.render

import eu.eldenia.core.enums.Units

/**
 * Conversions from the metric values the sonar, the map and the web services give to the unit
 * system the user picked: depth and distance in metres, feet (IMPERIAL, FEET_AND_CELSIUS) or
 * fathoms (FATHOM); temperature in °C, or °F for IMPERIAL and FATHOM; speed from m/s to km/h
 * (METRIC) or mph.
 */
object NumberUtils {
    private const val FEET_PER_METER = 3.28084f
    private const val FATHOMS_PER_METER = 0.546807f
    private const val MILES_PER_KILOMETER = 0.621371
    private const val SQUARE_MILES_PER_SQUARE_KILOMETER = 0.386102
    private const val MPH_PER_METER_PER_SECOND = 2.236936f
    private const val KMH_PER_METER_PER_SECOND = 3.6f
    private const val MILLIMETERS_PER_INCH = 25.4f

    /** How many of the unit system's length units make one metre. */
    fun distanceFactor(units: Units): Float = when (units) {
        Units.METRIC -> 1f
        Units.IMPERIAL, Units.FEET_AND_CELSIUS -> FEET_PER_METER
        Units.FATHOM -> FATHOMS_PER_METER
    }

    /** A length in metres, in the unit system's length unit. */
    fun convert(meters: Float, units: Units): Float = meters * distanceFactor(units)

    fun convertDepth(meters: Float, units: Units): Float = convert(meters, units)

    /** A temperature in °C, in the unit system's temperature unit. */
    fun convertTemperature(celsius: Float, units: Units): Float = when (units) {
        Units.IMPERIAL, Units.FATHOM -> celsius * 9f / 5f + 32f
        Units.METRIC, Units.FEET_AND_CELSIUS -> celsius
    }

    /** A speed in m/s, in km/h for METRIC and mph otherwise. */
    fun convertSpeed(metersPerSecond: Float, units: Units): Float = when (units) {
        Units.METRIC -> metersPerSecond * KMH_PER_METER_PER_SECOND
        else -> metersPerSecond * MPH_PER_METER_PER_SECOND
    }

    /** A value that is not a number, infinite or below zero counts as zero. */
    fun normalize(value: Float): Float = if (value.isFinite() && value > 0f) value else 0f

    fun kilometersToMiles(kilometers: Double): Double = kilometers * MILES_PER_KILOMETER

    fun kilometersToMiles(kilometers: Float): Float = (kilometers * MILES_PER_KILOMETER).toFloat()

    fun squareKilometersToSquareMiles(area: Double): Double = area * SQUARE_MILES_PER_SQUARE_KILOMETER

    fun squareKilometersToSquareMiles(area: Float): Float = (area * SQUARE_MILES_PER_SQUARE_KILOMETER).toFloat()

    /** The weather's conversions: kilometres (or km/h) to miles (or mph), km/h to m/s, mm to inches. */
    val converter = Converter

    object Converter {
        fun convertToImperial(kilometers: Float): Float = (kilometers * MILES_PER_KILOMETER).toFloat()

        fun convertToMetric(kilometersPerHour: Float): Float = kilometersPerHour / KMH_PER_METER_PER_SECOND

        fun convertPrecipitation(millimeters: Float): Float = millimeters / MILLIMETERS_PER_INCH
    }
}
