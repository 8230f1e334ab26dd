/*
 * Polls the Wi-Fi manager every second on the given dispatcher and emits each signal reading with
 * a colour. Each collector runs its own endless loop, which stops only when collection is
 * cancelled; conflation gives a slow collector just the newest reading.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactor

import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.TimeUnit

internal class ObserveConnectionRssiInfoInteractorImpl(
    private val dispatcher: CoroutineDispatcher,
    private val wifiManager: WifiManager,
) : ObserveConnectionRssiInfoInteractor {

    /**
     * flowOn moves the polling and delays onto the dispatcher; conflate, applied afterwards, drops
     * stale readings a slow collector has not taken.
     */
    override suspend fun invoke() = startRssiConnectionJob()
        .flowOn(dispatcher)
        .conflate()

    private suspend fun startRssiConnectionJob(): Flow<DeveloperOverlayData.ConnectionRssiData> = flow {
        while (true) {
            val connectionInfo = wifiManager.connectionInfo
            // With no connection info the reading becomes -127, which falls into the lowest colour
            // band.
            val rssi = connectionInfo?.rssi ?: UNKNOWN_SIGNAL_VALUE
            // Value and colour use different inputs: -55 while not yet completed gives value
            // Int.MIN_VALUE but the second-band colour.
            val connectionRssi = getRssi(rssi, connectionInfo?.supplicantState)
            val color = getColor(rssi)
            emit(
                DeveloperOverlayData.ConnectionRssiData(
                    value = connectionRssi,
                    color = color,
                )
            )

            delay(RSSI_LOOP_DELAY)
        }
    }

    // The RSSI is only meaningful once the supplicant has completed association.
    private fun getRssi(
        value: Int,
        supplicantState: SupplicantState?,
    ): Int = if (supplicantState == SupplicantState.COMPLETED) value else Int.MIN_VALUE

    // ARGB colour for the signal strength band.
    private fun getColor(rssi: Int): Long = when {
        // The comparisons are strict: exactly -50 falls to the second band and exactly -70 to the
        // last.
        rssi > IDEAL_SIGNAL -> 0xFF13BE2D
        rssi > GOOD_SIGNAL -> 0xFF0088F1
        rssi > POOR_SIGNAL -> 0xFFF5BF38
        else -> 0xFFFF220C
    }

    private companion object {
        private val RSSI_LOOP_DELAY = TimeUnit.SECONDS.toMillis(1)
        const val UNKNOWN_SIGNAL_VALUE = -127
        const val IDEAL_SIGNAL = -50
        const val GOOD_SIGNAL = -60
        const val POOR_SIGNAL = -70
    }
}
