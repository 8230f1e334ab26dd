/*
 * Turns each location from the phone location provider into a PhoneAccuracy overlay entry that
 * always reports itself available and carries that location's accuracy.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactors

import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import eu.eldenia.app.location.provider.PhoneLocationProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ObservePhoneAccuracyInteractorImpl(
    private val phoneLocationProvider: PhoneLocationProvider,
) : ObservePhoneAccuracyInteractor {

    override suspend fun invoke(): Flow<DeveloperOverlayData.PhoneAccuracy> {
        // No entry is ever marked unavailable here; entries appear only once the provider emits a
        // location.
        return phoneLocationProvider.observeLocation().map { location ->
            DeveloperOverlayData.PhoneAccuracy(
                available = true,
                accuracy = location.accuracy,
            )
        }
    }
}
