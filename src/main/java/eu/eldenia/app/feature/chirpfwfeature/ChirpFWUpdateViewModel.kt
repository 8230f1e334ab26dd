/*
 * Runs the Chirp firmware-update screen. The view's actions are queued on a channel and handled
 * one at a time in the view model's coroutine scope. A load action first stores the app's current
 * version through the preferences, then picks a text by the connected device's model and publishes
 * it as state. Unmatched models, and the open action, send one event that moves to the next
 * screen.
 */
package eu.eldenia.app.feature.chirpfwfeature

import io.uniflow.androidx.flow.AndroidDataFlow
import androidx.lifecycle.viewModelScope
import com.lanreren.deeper.presentation.toDeviceModel
import eu.eldenia.app.main.ConnectionRepository
import eu.eldenia.app.utils.AndroidUtils
import eu.eldenia.app.utils.CommonPreferences
import eu.eldenia.device.DeviceModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class ChirpFWUpdateViewModel constructor(
    private val androidUtils: AndroidUtils,
    private val commonPreferences: CommonPreferences,
    private val connectionRepository: ConnectionRepository,
    private val chirpTextProvider: ChirpBatteryViewTextProvider,
) : AndroidDataFlow(ViewState.None.INSTANCE) {

    private val eventChannel: Channel<ViewAction> by lazy { Channel<ViewAction>() }

    init {
        observeEvents()
    }

    /**
     * The channel has no buffer, so offer returns false and drops the action unless the loop is
     * already waiting for the next one.
     */
    internal fun dispatch(event: ViewAction) = eventChannel.offer(event)

    private fun observeEvents() = viewModelScope.launch {
        for (event in eventChannel) {
            when (event) {
                is ViewAction.LoadDataAction -> {
                    // Runs before the text lookup, so the version is stored even when the screen
                    // is skipped.
                    markAsRead()
                    setInitData()
                }
                is ViewAction.OpenMainScreenAction -> {
                    openMainScreen()
                }
            }
        }
    }


    private fun setInitData() {
        val connector = connectionRepository.currentConnector()
        val device = toDeviceModel(connector?.name)
        // Plain and temperature-only models share one text; plus and GPS-only models share the
        // other.
        val text = when (device) {
            DeviceModel.DEEPER_CHIRP,
            DeviceModel.DEEPER_CHIRP_TEMPERATURE_ONLY -> {
                chirpTextProvider.`getChirpText$app_release`()
            }
            DeviceModel.DEEPER_CHIRP_PLUS,
            DeviceModel.DEEPER_CHIRP_GPS_ONLY -> {
                chirpTextProvider.`getChirpPlusText$app_release`()
            }
            else -> {
                null
            }
        }
        // Devices without a known text skip straight to the main screen
        if (text == null) {
            openMainScreen()
        } else {
            action {
                setState {
                    ViewState.SetData(text)
                }
            }
        }
    }

    private fun markAsRead() {
        commonPreferences.setChirpFwUpdateSeen(androidUtils.currentVersion())
    }

    private fun openMainScreen() = action {
        sendEvent {
            OpenNextScreenEvent.INSTANCE
        }
    }
}
