/*
 * Contract for a stream of phone location accuracy values shaped for the developer overlay.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactor

import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import kotlinx.coroutines.flow.Flow

interface ObservePhoneAccuracyInteractor {
    suspend operator fun invoke(): Flow<DeveloperOverlayData.PhoneAccuracy>
}
