/*
 * Tries to join a paired device's Wi-Fi by filing a ConnectivityManager network request and
 * suspending sync until the registered callback reports the network available (true) or
 * unavailable (false). If neither arrives before the timeout, sync returns false. The callback
 * object lives in networkCallback, so each new request first unregisters the previous one.
 * lostCount persists across sync calls and counts losses that follow availability within 100 ms.
 * Once it reaches three, sync unregisters and gives up without a request, and manufacturers listed
 * in ConnectionManager.onePlusModels are refused outright.
 */
package app.sync4

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import app.connection2.ConnectionManager
import app.device5.Device
import app.device5.Device.PairedDevice
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref
import logging.Logger
import wifi.WifiSpecifierFactory

/**
 * Connects to a paired device's hotspot by requesting a network built from a
 * [WifiNetworkSpecifier] and waiting for the network callbacks.
 */

internal class NetworkSpecifierConnector(
    private val connectivityManager: ConnectivityManager,
    private val wifiSpecifierFactory: WifiSpecifierFactory,
) : Syncer {

    /**
     * Holds the one callback this instance has registered, replaced on each request after the old
     * one is unregistered.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Only ever increased here, so quick losses accumulate over the instance's lifetime.
     */
    private var lostCount: Int = 0

    override suspend fun sync(connector: Device, delayFirst: Boolean): Boolean {

        if (ConnectionManager.onePlusModels.contains(android.os.Build.MANUFACTURER))
            return false
        // From the third quick loss on, every call returns false without requesting a network.
        if (lostCount >= 3) {
            unregisterCallback()
            return false
        }
        if (delayFirst)
            delay(23000L)

        var result = false
        try {
            // The timeout exception, like any other, is caught below, so a timeout yields false.
            result = withTimeout(Syncer.interval * 15) {
                suspendCancellableCoroutine { continuation ->
                    require(connector is PairedDevice)
                    Logger.debug("switchToDeeperWifi() called with: connector = [${connector.name}]")
                    stop()
                    requestWifiNetwork(connector, continuation)
                }
            }
        } catch (th: Throwable) {
            Logger.error(th)
        }

        return result
    }

    private fun requestWifiNetwork(
        device: PairedDevice,
        continuation: Continuation<Boolean>
    ) {
        // Shared by both callbacks and stays null until the network first becomes available.
        val startTime = Ref.ObjectRef<Long?>()
        unregisterCallback()

        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                Logger.debug("onAvailable() called with: network = [$network]")
                try {
                    startTime.element = System.currentTimeMillis()
                    // Resuming an already resumed continuation throws, so a later availability
                    // event is only logged.
                    continuation.resume(true)
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                Logger.debug("onLost() called with: network = [$network]")
                // Example: available at t=1000, lost at t=1080 gives 80, which counts; if onLost
                // comes before onAvailable, 0 is used and the elapsed time is far above 100.
                val elapsed = System.currentTimeMillis() - (startTime.element ?: 0L)
                // a loss within 100 ms of becoming available counts as a failed connection
                if (elapsed <= 100)
                    lostCount++
            }

            override fun onUnavailable() {
                super.onUnavailable()
                Logger.debug("onUnavailable() called")
                try {
                    continuation.resume(false)
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }

        val specifier: WifiNetworkSpecifier = wifiSpecifierFactory.create(device)
        // Wi-Fi transport without the internet capability, so a network without internet access
        // still satisfies the request.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(specifier)
            .build()

        networkCallback?.let {
            // The callback stays registered after resuming and is released only by a later
            // unregisterCallback.
            connectivityManager.requestNetwork(request, it)
        }
    }

    override fun stop() {
        // no-op
    }

    /**
     * Logs and swallows errors from the platform call, such as an unregister of a callback that is
     * no longer registered.
     */
    fun unregisterCallback() {
        try {
            networkCallback?.let {
                connectivityManager.unregisterNetworkCallback(it)
            }
        } catch (e: java.lang.Exception) {
            Logger.error(e)
        }
    }

    companion object {
        const val SCAN_LIMIT = 8
    }
}
