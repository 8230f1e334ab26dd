/*
 * Turns distance-to-sonar measuring data into developer overlay entries, one per upstream
 * emission. It copies the phone and sonar buffer sizes, average speeds and phone location
 * accuracy, and always marks the entry as enabled.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactors

import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarCalculator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveDistanceToSonarDataInteractorImpl constructor(
    private val distanceToSonarCalculator: DistanceToSonarCalculator,
) : ObserveDistanceToSonarDataInteractor {

    override suspend fun invoke(): Flow<DeveloperOverlayData.DistanceToSonarData> {
        // The mapping is lazy, so the calculator's flow starts only when the result is collected,
        // and its completion or errors pass through unchanged.
        return distanceToSonarCalculator.getDistanceToSonarMeasuringData().map { data ->
            DeveloperOverlayData.DistanceToSonarData(
                isEnabled = true,
                phoneCoordinatesBufferSize = data.phoneCoordinatesBufferSize,
                sonarCoordinatesBufferSize = data.sonarCoordinatesBufferSize,
                phoneSpeed = data.phoneAverageSpeed,
                sonarSpeed = data.sonarAverageSpeed,
                phoneLocationAccuracy = data.averagePhoneLocationAccuracy,
            )
        }
    }
}
