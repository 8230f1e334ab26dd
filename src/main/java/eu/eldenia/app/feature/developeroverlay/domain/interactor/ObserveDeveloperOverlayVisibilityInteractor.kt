/*
 * Contract for a Boolean stream saying whether the developer overlay should show.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactor

import kotlinx.coroutines.flow.Flow

interface ObserveDeveloperOverlayVisibilityInteractor {
    operator fun invoke(): Flow<Boolean>
}
