/*
 * Declares the contract for a stream of overlay data, possibly null, that is tied to a coroutine
 * scope the caller supplies.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactor

import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal interface ObserveDeveloperOverlayDataInteractor {
    operator fun invoke(scope: CoroutineScope): Flow<DeveloperOverlayData?>
}
