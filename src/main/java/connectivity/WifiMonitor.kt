/*
 * Turns Wi-Fi network callbacks into a stream of Frame events and answers link queries straight
 * from WifiManager. startListening registers the callback once per instance and returns a
 * read-only view of the flow. onAvailable reads name and address, stores the name in ssid and
 * emits a connected event, and onLost emits a lost event carrying that stored name.
 */
package connectivity

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import logging.Logger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class WifiMonitor(
    private val connectivityManager: ConnectivityManager,
    private val wifiManager: WifiManager,
) : ConnectionSource {

    /**
     * Replay 0 means collectors only see events sent after they subscribe. The callback uses
     * tryEmit, which never suspends: it returns false instead of waiting once 64 events are
     * buffered for a slow collector.
     */
    private val events = MutableSharedFlow<Frame>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Passes the network name from onAvailable to onLost, since onLost reports a name without
     * reading it again.
     */
    private var ssid: String? = null
    private var listening: Boolean = false

    @SuppressLint("WifiManagerPotentialLeak")
    override fun disconnect() {
        if (!isConnected) {
            wifiManager.setWifiEnabled(true)
        }
    }

    override fun getDevices(): Collection<Frame> {
        return emptyList()
    }

    override val isConnected: Boolean
        get() = wifiManager.isWifiEnabled

    override val address: String?
        get() {
            if (!isConnected) return null

            // Prefers the access point BSSID and falls back to the MAC address; no connection info
            // gives null.
            return wifiManager.connectionInfo?.let { wifiInfo ->
                wifiInfo.bssid ?: wifiInfo.macAddress
            }
        }

    override val name: String?
        get() {
            if (!isConnected) return null

            // Removes every double quote, so an SSID reported as "Home" in quotes becomes Home.
            return wifiManager.connectionInfo.ssid?.replace(Regex("\""), "")
        }

    override fun startListening(): Flow<Frame> {
        Logger.d("startListening() called. isActive = [$listening]")
        // The flag is never cleared, so later calls skip registration and only return the same
        // flow.
        if (!listening) {
            listening = true
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build(),
                networkCallback
            )
        }

        return events.asSharedFlow()
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            val name = this@WifiMonitor.name
            val address = this@WifiMonitor.address
            Logger.d("onAvailable() called with: wifiName = [$name] wifiMac = [$address]")

            // Drops the event and keeps the previous ssid when either value is missing.
            if (name == null || address == null) return

            this@WifiMonitor.ssid = name
            events.tryEmit(WifiConnectedEvent(name = name, mac = address))
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            val name = ssid
            if (name != null) {
                Logger.d("onLost() called with: network = [$network] name = $ssid")
                events.tryEmit(WifiLostEvent(name))
            }

            // Cleared even when nothing was sent, so a second onLost without an onAvailable in
            // between emits nothing.
            ssid = null
        }
    }
}
