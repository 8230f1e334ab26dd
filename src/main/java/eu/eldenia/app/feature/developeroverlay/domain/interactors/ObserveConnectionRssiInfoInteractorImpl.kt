/*
 * Polls the current Wi-Fi connection once a second and emits a developer overlay entry with
 * signal-strength text and a color. The numeric RSSI is shown only when the supplicant state is
 * COMPLETED, and otherwise a fixed unknown string is shown. The color comes from fixed dBm
 * thresholds. invoke runs the polling loop on the injected dispatcher and drops emissions equal to
 * the previous one, so collectors see only changes. The loop never ends by itself and stops only
 * when collection is cancelled.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactors

import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import app.location2.ResourceProvider
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.TimeUnit

class ObserveConnectionRssiInfoInteractorImpl constructor(
    private val dispatcher: CoroutineDispatcher,
    private val wifiManager: WifiManager,
    private val resourceProvider: ResourceProvider
) : ObserveConnectionRssiInfoInteractor {

    override suspend fun invoke(): Flow<DeveloperOverlayData.ConnectionRssiData> {
        return startRssiConnectionJob()
            .flowOn(dispatcher)
            .distinctUntilChanged()
    }

    private suspend fun startRssiConnectionJob(): Flow<DeveloperOverlayData.ConnectionRssiData> {
        return flow {
            while (true) {
                val wifiInfo = wifiManager.connectionInfo
                // With no connection info, -127 is used, which gives the red color; the text shows
                // unknown because the null state is not COMPLETED.
                val rssi = wifiInfo?.rssi ?: UNKNOWN_SIGNAL_VALUE
                val text = getText(rssi, wifiInfo?.supplicantState)
                val color = getColor(rssi)
                emit(
                    DeveloperOverlayData.ConnectionRssiData(
                        text = text,
                        colorResId = color
                    )
                )
                // This suspension point is where cancelling the collector interrupts the otherwise
                // endless loop.
                delay(RSSI_LOOP_DELAY)
            }
        }
    }

    private fun getText(
        rssi: Int,
        state: SupplicantState?
    ): String {
        return if (state == SupplicantState.COMPLETED) {
            resourceProvider.getFormattedString(R.string.devoverlay_title_wifi_rssi_value, rssi)
        } else {
            resourceProvider.getString(R.string.devoverlay_title_wifi_rssi_value_unknown)
        }
    }

    private fun getColor(rssi: Int): Int {
        // Branches run from strongest to weakest with strict comparisons, so the first match wins:
        // -45 is green, -50 is blue, -65 is yellow, and -70 or lower is red.
        return when {
            rssi > IDEAL_SIGNAL -> R.color.green
            rssi > GOOD_SIGNAL -> R.color.blue
            rssi > POOR_SIGNAL -> R.color.yellow
            else -> R.color.red
        }.let { resourceProvider.getColor(it) }
    }

    companion object {
        private val RSSI_LOOP_DELAY = TimeUnit.SECONDS.toMillis(1)
        private const val UNKNOWN_SIGNAL_VALUE = -127
        private const val GOOD_SIGNAL = -60
        private const val IDEAL_SIGNAL = -50
        private const val POOR_SIGNAL = -70
    }
}
