/*
 * Enumerates the outcomes of a distance-to-sonar calculation; states that carry a distance are
 * data classes, the rest are singleton objects.
 */
package eu.eldenia.app.feature.distancetosonar.domain.entity

sealed interface DistanceToSonarCalculationState {
    object Off : DistanceToSonarCalculationState

    object SonarOutOfWatter : DistanceToSonarCalculationState

    object WeakGpsSignal : DistanceToSonarCalculationState

    object NoGpsSignal : DistanceToSonarCalculationState

    /**
     * The shown mapper ignores this distance and displays the fixed value 10 instead.
     */
    data class DistanceLessThan10(val distance: Double) : DistanceToSonarCalculationState

    data class DistanceWith5MetersAccuracy(val distance: Double) : DistanceToSonarCalculationState

    data class DistanceWith10MetersAccuracy(val distance: Double) : DistanceToSonarCalculationState

    object SearchingForGoodGpsSignal : DistanceToSonarCalculationState
}
