/*
 * Derives developer overlay visibility from the user settings config stream, recomputing it for
 * every config the stream emits.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.settings2.UserSettings

class ObserveDeveloperOverlayVisibilityInteractorImpl(
    private val appSettingsRepository: UserSettings,
) : ObserveDeveloperOverlayVisibilityInteractor {
    /**
     * Emits true only when both enabled and showDeveloperOverlay are set; if either is false, the
     * overlay is hidden.
     */
    override fun invoke(): Flow<Boolean> =
        appSettingsRepository.config.map { mode ->
            mode.enabled && mode.showDeveloperOverlay
        }
}
