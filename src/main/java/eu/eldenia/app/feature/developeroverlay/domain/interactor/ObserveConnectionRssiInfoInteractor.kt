/*
 * Declares the contract for a suspendable source that yields a stream of connection signal
 * readings.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactor

import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import kotlinx.coroutines.flow.Flow

internal interface ObserveConnectionRssiInfoInteractor {
    suspend operator fun invoke(): Flow<DeveloperOverlayData.ConnectionRssiData>
}
