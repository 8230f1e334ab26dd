/*
 * Moves the device's Wi-Fi onto a given hotspot by repeatedly enabling its saved network and
 * reconnecting. switchToDeeper suspends the caller while a job launched on the injected dispatcher
 * runs the attempts, then resumes it with false. The switchJob field holds that job, so each new
 * switch cancels the previous one first, and stopSwitchingToDeeper cancels and clears it.
 */
package eu.eldenia.app.feature.connection

import android.net.wifi.WifiManager
import timber.log.Timber
import eu.eldenia.app.feature.connection.configuration.DeeperWifiConfigurationFactory
import eu.eldenia.app.feature.connection.dto.DeeperConnector
import eu.eldenia.app.feature.connection.dto.DeeperConnector.WifiConnector
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class SwitchToDeeperWifiManager(
    private val dispatcher: CoroutineDispatcher,
    internal val wifiManager: WifiManager,
    internal val wifiConfigurationFactory: DeeperWifiConfigurationFactory
) : SwitchToDeeperManager {

    /**
     * Holds at most one running attempt loop; null when none has been started or it was stopped.
     */
    private var switchJob: Job? = null

    override suspend fun switchToDeeper(connector: DeeperConnector, withDelay: Boolean): Boolean {
        // Optionally wait 23 seconds before the switch attempts start
        if (withDelay)
            delay(23000L)

        return suspendCancellableCoroutine { continuation ->
            require(connector is WifiConnector)
            Timber.d("switchToDeeperWifi() called with: connector = [${connector.name}]")
            // Cancels an earlier loop so two jobs never drive the WifiManager at once.
            stopSwitchingToDeeper()
            switchJob = deeperHotspotSwitchJob(connector, continuation)
        }
    }

    override fun stopSwitchingToDeeper() {
        switchJob?.cancel()
        switchJob = null
    }

    private fun deeperHotspotSwitchJob(
        connector: WifiConnector,
        continuation: CancellableContinuation<Boolean>
    ) =
        GlobalScope.launch(dispatcher) {
            // Each attempt waits WIFI_SWITCH_DELAY, successful or not; the result is always false
            repeat(MAX_TIMES_TO_SWITCH_TO_DEEPER) {
                Timber.d("SwitchToDeeperWifiManager Attempt ${it + 1} to switch to ${connector.name} hotspot")
                // -1 means no usable configuration; that attempt still counts and still waits.
                val networkId = wifiConfigurationFactory.getNetworkId(connector)
                when {
                    networkId != -1 -> {
                        wifiManager.enableNetwork(networkId, true)
                        wifiManager.reconnect()
                    }
                    else -> Timber.e("SwitchToDeeperWifiManager Something went wrong with ${connector.name} configuration")
                }
                delay(WIFI_SWITCH_DELAY)
            }
            // Reached after 15 attempts of 3000 ms, about 45 seconds, or 68 with the initial
            // delay.
            continuation.resume(false)
            stopSwitchingToDeeper()
        }

    companion object {
        private const val MAX_TIMES_TO_SWITCH_TO_DEEPER = 15
        private const val WIFI_SWITCH_DELAY: Long = 3000L
    }

}
