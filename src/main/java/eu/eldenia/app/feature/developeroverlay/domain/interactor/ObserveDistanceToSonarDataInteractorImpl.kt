/*
 * Turns the calculator's measuring data stream into overlay entries, one per upstream emission.
 * Each entry copies the buffer sizes, average speeds and phone location accuracy.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactor

import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarCalculator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveDistanceToSonarDataInteractorImpl(
    private val distanceToSonarCalculator: DistanceToSonarCalculator,
) : ObserveDistanceToSonarDataInteractor {
    /**
     * Calling invoke only builds the mapped flow; the calculator's stream is collected when the
     * caller collects the result.
     */
    override suspend fun invoke(): Flow<DeveloperOverlayData.DistanceToSonarData> =
        distanceToSonarCalculator
            .distanceToSonarMeasuringData.map { data ->
                DeveloperOverlayData.DistanceToSonarData(
                    true,
                    data.phoneCoordinatesBufferSize,
                    data.sonarCoordinatesBufferSize,
                    data.phoneAverageSpeed,
                    data.sonarAverageSpeed,
                    data.averagePhoneLocationAccuracy,
                )
            }
}
