/*
 * Connects the phone to a Deeper device's Wi-Fi by filing a ConnectivityManager network request
 * and suspending until the system reports that network available or unavailable. switchToDeeper
 * applies its guards and optional delay, then switchToDeeperHotspot replaces the single shared
 * callback and files the request. That callback's onLost handler feeds connectionDropCounter,
 * which later attempts check before doing anything.
 */
package eu.eldenia.app.feature.connection

import app.connection2.ConnectionManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import timber.log.Timber
import eu.eldenia.app.feature.connection.dto.DeeperConnector
import eu.eldenia.app.feature.connection.networkSpecifier.DeeperWifiSpecifierFactory
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay

class RequestWifiConnectionWithDeeperManager(
    private val connectivityManager: ConnectivityManager,
    private val wifiSpecifierFactory: DeeperWifiSpecifierFactory
) : SwitchToDeeperManager {

    companion object {
        /**
         * Once three quick drops are counted, switchToDeeper unregisters the callback and returns
         * false without making a new request.
         */
        private const val MAX_DROPPED_CONNECTION_TIMES = 3
        private const val CONNECTION_DROPPED_TIME_IN_MILLIS = 100
    }

    /**
     * Only incremented in this class and never reset here, so after reaching the limit every later
     * call returns false.
     */
    var connectionDropCounter = 0

    override suspend fun switchToDeeper(connector: DeeperConnector, withDelay: Boolean): Boolean {
        if (ConnectionManager.onePlusModels.contains(Build.MANUFACTURER)) return false
        if (connectionDropCounter >= MAX_DROPPED_CONNECTION_TIMES) {
            unregisterCallback()
            return false
        }
        if (withDelay) delay(23000L)

        // Throws IllegalArgumentException for a non-Wi-Fi connector, and only after any requested
        // delay has already passed.
        require(connector is DeeperConnector.WifiConnector)
        Timber.d("switchToDeeperWifi() called with: connector = [${connector.name}]")
        stopSwitchingToDeeper()
        return suspendCoroutine { switchToDeeperHotspot(connector, it) }
    }

    private fun switchToDeeperHotspot(connector: DeeperConnector.WifiConnector, continuation: Continuation<Boolean>) {
        var lastTime: Long? = null
        unregisterCallback()
        callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                try {
                    lastTime = System.currentTimeMillis()
                    // Resuming a continuation twice throws, for example if onAvailable fires
                    // again, so the catch logs it instead of crashing the callback.
                    continuation.resume(true)
                } catch (e: Exception) {
                    Timber.v(e)
                }
            }

            // A network lost right after it became available counts as a dropped connection
            override fun onLost(network: Network) {
                super.onLost(network)
                // Example: available at 1000 ms and lost at 1080 ms gives 80, which is at most
                // 100, so the counter grows. A loss before any onAvailable compares against 0 and
                // is not counted.
                if (System.currentTimeMillis() - (lastTime ?: 0L) <= CONNECTION_DROPPED_TIME_IN_MILLIS)
                    connectionDropCounter++
            }

            override fun onUnavailable() {
                super.onUnavailable()
                try {
                    continuation.resume(false)
                } catch (e: Exception) {
                    Timber.v(e)
                }
            }
        }
        val networkSpecifier =
            wifiSpecifierFactory.getWifiSpecifier(connector)
        // Removing NET_CAPABILITY_INTERNET lets a Wi-Fi network without internet access satisfy
        // this request.
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(networkSpecifier)
            .build()

        callback?.let { connectivityManager.requestNetwork(networkRequest, it) }
    }

    override fun stopSwitchingToDeeper() {
    }

    private var callback: ConnectivityManager.NetworkCallback? = null

    private fun unregisterCallback() {
        try {
            // Unregistering a callback that is not registered throws; the exception is caught and
            // passed to Timber.v.
            callback?.let { connectivityManager.unregisterNetworkCallback(it) }
        } catch (e: Exception) {
            Timber.v(e)
        }
    }
}
