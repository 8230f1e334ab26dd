/*
 * Tries to join a paired device's Wi-Fi by repeatedly enabling a network ID from
 * WifiConfigurationFactory and reconnecting through WifiManager. The attempts run in a coroutine
 * launched on the given dispatcher. sync suspends until that loop finishes, and the shown code
 * resumes it only with false. job tracks the running loop so stop can cancel it, and each sync
 * cancels any earlier loop before starting.
 */
package app.sync4

import android.net.wifi.WifiManager
import app.device5.Device
import app.device5.Device.PairedDevice
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import logging.Logger
import wificonfig.WifiConfigurationFactory

/**
 * Connects to a paired device's hotspot by enabling its configured network
 * through [WifiManager], retrying a fixed number of times.
 */
internal class WifiManagerConnector(
    private val dispatcher: CoroutineDispatcher,
    private val wifiManager: WifiManager,
    private val wifiConfigurationFactory: WifiConfigurationFactory,
) : Syncer {

    private var job: Job? = null

    override suspend fun sync(connector: Device, delayFirst: Boolean): Boolean {
        if (delayFirst)
            delay(23000L)

        return suspendCancellableCoroutine { continuation ->
            require(connector is PairedDevice)
            Logger.debug("switchToDeeperWifi() called with: connector = [${connector.name}]")
            // Cancelling the old loop makes its completion handler resume its own waiting
            // continuation with false.
            stop()
            job = connect(connector, continuation)
        }
    }

    private fun connect(
        device: PairedDevice,
        continuation: CancellableContinuation<Boolean>
    ): Job = GlobalScope.launch(dispatcher) {
        // Fifteen attempts, each followed by delay(Syncer.interval), so the loop lasts about
        // fifteen intervals.
        repeat(15) { attempt ->
            Logger.debug("SwitchToDeeperWifiManager Attempt ${attempt + 1} to switch to ${device.name} hotspot")
            val networkId = wifiConfigurationFactory.create(device)
            // A result of -1 is treated as a failed configuration; the attempt still waits its
            // interval.
            if (networkId != -1) {
                wifiManager.enableNetwork(networkId, true)
                wifiManager.reconnect()
            } else {
                Logger.error("SwitchToDeeperWifiManager Something went wrong with ${device.name} configuration")
            }
            delay(Syncer.interval)
        }
        continuation.resume(false)
        stop()
    }.also { attemptJob ->
        attemptJob.invokeOnCompletion {
            // Covers a loop cancelled or failed before resuming; the isActive check avoids a
            // second resume after the normal false.
            if (continuation.isActive) continuation.resume(false)
        }
    }

    override fun stop() {
        // Cancellation triggers the completion handler, so the pending sync returns false.
        job?.cancel()
        job = null
    }
}
