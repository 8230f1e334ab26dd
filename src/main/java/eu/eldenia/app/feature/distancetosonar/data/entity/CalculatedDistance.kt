/*
 * Distance results that carry a numeric distance, with one subtype for each accuracy class: 5
 * meters, 10 meters, or under 10 meters.
 */
package eu.eldenia.app.feature.distancetosonar.data.entity

sealed class CalculatedDistance(
    open val distance: Double,
) : DistanceCalculationResult() {

    data class With5MetersAccuracy(override val distance: Double) : CalculatedDistance(distance)

    data class With10MetersAccuracy(override val distance: Double) : CalculatedDistance(distance)

    data class LessThan10Meters(override val distance: Double) : CalculatedDistance(distance)
}
