/*
 * Each calculation result of this type holds a distance and falls into one of three cases, all
 * subclassing DistanceCalculationResult.
 */
package eu.eldenia.app.feature.distancetosonar.data.entities

sealed class CalculatedDistance(open val distance: Double) : DistanceCalculationResult() {

    data class With5MetersAccuracy(override val distance: Double) : CalculatedDistance(distance)
    data class With10MetersAccuracy(override val distance: Double) : CalculatedDistance(distance)
    data class LessThan10Meters(override val distance: Double) : CalculatedDistance(distance)
}
