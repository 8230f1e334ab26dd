/*
 * Turns a distance-to-sonar calculation state into the view state the tile displays.
 */
package eu.eldenia.app.feature.distancetosonar.presentation

import eu.eldenia.app.feature.distancetosonar.domain.entity.DistanceToSonarCalculationState

interface DistanceToSonarViewStateMapper {

    fun map(state: DistanceToSonarCalculationState): DistanceToSonarViewState
}
