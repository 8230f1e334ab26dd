/*
 * Maps each location from the phone location source to an overlay entry holding that location's
 * accuracy.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactor

import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.location5.LocationSource

class ObservePhoneAccuracyInteractorImpl(
    private val phoneLocationProvider: LocationSource,
) : ObservePhoneAccuracyInteractor {
    /**
     * Every entry gets true as its first argument; the entry keeps nothing from the location
     * except its accuracy.
     */
    override suspend fun invoke(): Flow<DeveloperOverlayData.PhoneAccuracy> =
        phoneLocationProvider.source.map { location ->
            DeveloperOverlayData.PhoneAccuracy(true, location.accuracy)
        }
}
