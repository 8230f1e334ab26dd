/*
 * Answers connectivity questions by combining the platform connectivity manager with a
 * ConnectionSource for Wi-Fi state and a DeviceTypeDetector that decides which Wi-Fi names are
 * trusted.
 */
package app.device2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

import app.storage.DeviceTypeDetector
import connectivity.ConnectionSource

class NetworkState(
    private val connectivityManager: ConnectivityManager,
    private val telephonyManager: TelephonyManager,
    private val wifiStateManager: ConnectionSource,
    private val predicate: DeviceTypeDetector
) {
    /**
     * False when there is no active network info, and true only when it is connected and the
     * trusted Wi-Fi check fails.
     */
    @Suppress("DEPRECATION")
    val isConnectedOutsideTrustedWifi: Boolean
        get() {
            return connectivityManager.activeNetworkInfo?.let {
                it.isConnected && !isOnTrustedWifi
            } ?: false
        }

    /**
     * A null name is never trusted. Otherwise trust needs a connection and predicate.hasSetting
     * to accept the name.
     */
    val isOnTrustedWifi: Boolean
        get() = isWifiEnabled && wifiStateManager.name?.let(predicate::hasSetting) == true

    /**
     * Reflects wifiStateManager's connection flag, not whether the Wi-Fi radio is switched on.
     */
    val isWifiEnabled
        get() = wifiStateManager.isConnected

    /**
     * False when there is no active network or no capabilities for it.
     */
    val isCellularConnected
        get() = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
}
