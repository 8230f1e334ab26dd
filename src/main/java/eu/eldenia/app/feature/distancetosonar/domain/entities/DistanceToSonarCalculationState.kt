/*
 * Represents the distance-to-sonar calculation state as five singleton objects with no payload and
 * three data cases that carry a distance.
 */
package eu.eldenia.app.feature.distancetosonar.domain.entities

sealed class DistanceToSonarCalculationState {
    object Off : DistanceToSonarCalculationState()
    object SonarOutOfWatter : DistanceToSonarCalculationState()
    object WeakGpsSignal : DistanceToSonarCalculationState()
    object SearchingForGoodGpsSignal : DistanceToSonarCalculationState()
    object NoGpsSignal : DistanceToSonarCalculationState()

    /**
     * As data classes, these compare and hash by their distance, unlike the singletons above.
     */
    data class DistanceLessThan10(val distance: Double) : DistanceToSonarCalculationState()
    data class DistanceWith5MetersAccuracy(val distance: Double) : DistanceToSonarCalculationState()
    data class DistanceWith10MetersAccuracy(val distance: Double) : DistanceToSonarCalculationState()
}
