/*
 * Contract for a stream of distance-to-sonar measurement data shaped for the developer overlay.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactor

import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import kotlinx.coroutines.flow.Flow

interface ObserveDistanceToSonarDataInteractor {
    suspend operator fun invoke(): Flow<DeveloperOverlayData.DistanceToSonarData>
}
