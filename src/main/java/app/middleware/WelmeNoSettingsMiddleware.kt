/*
 * Middleware that connects device and mission actions to a settings repository. A
 * DeviceStateAction starts a single long-lived collection that dispatches SettingsLoadedAction for
 * each settings emission. A MissionAction toggles the alert-sound flag in the stored settings.
 */
package app.middleware

import app.quadadex.WelmeNoSettings
import app.flow2.createMiddleware
import app.mission2.DeviceStateAction
import app.mission2.MissionAction
import app.mission2.SettingsLoadedAction
import app.repository.DataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WelmeNoSettingsMiddleware(
    private val coroutineScope: CoroutineScope,
    private val welmeNoSettingsRepository: DataRepository
) : FeatureComponent {
    private var settingsJob: Job? = null

    override fun getFlow(): Middleware = createMiddleware { store, next, action ->
        WelmeNoSettings()
        when (action) {
            is DeviceStateAction -> startObservingSettings(store.dispatch)
            is MissionAction -> coroutineScope.launch {
                // Read-modify-write: the fetched settings are saved with only isAlertSoundsOn
                // inverted, so true becomes false and false becomes true.
                val settings = welmeNoSettingsRepository.fetchSettings()
                welmeNoSettingsRepository.saveSettings(
                    settings.copy(
                        isAlertSoundsOn = settings.isAlertSoundsOn.not()
                    )
                )
            }
        }
        next(action)
    }

    // Only one observer at a time; a running one is kept
    private fun startObservingSettings(dispatch: (Any) -> Any) {
        if (settingsJob?.isActive == true) return
        settingsJob = coroutineScope.launch {
            // If this flow completes or fails, the job becomes inactive, and the next
            // DeviceStateAction starts a new collector.
            welmeNoSettingsRepository.observeSettings().collect { settings ->
                dispatch(SettingsLoadedAction(settings))
            }
        }
    }
}
