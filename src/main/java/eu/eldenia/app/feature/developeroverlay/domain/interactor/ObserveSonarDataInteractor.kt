/*
 * Contract for a stream of sonar data entries shaped for the developer overlay.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactor

import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import kotlinx.coroutines.flow.Flow

interface ObserveSonarDataInteractor {
    suspend operator fun invoke(): Flow<DeveloperOverlayData.SonarData>
}
