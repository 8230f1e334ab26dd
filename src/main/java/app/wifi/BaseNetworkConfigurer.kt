/*
 * Base for configurers that register a paired device's Wi-Fi network with WifiManager. Each
 * subclass builds the WifiConfiguration, and addNetwork registers it and returns a network id, or
 * -1 on failure.
 */
package app.wifi

import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import app.device5.Device.PairedDevice

internal abstract class BaseNetworkConfigurer(
    private val wifiManager: WifiManager,
    private val connector: PairedDevice
) {

    fun getConnector(): PairedDevice = connector

    fun addNetwork(): Int {
        val network = createConfiguration()
        val networkId = wifiManager.addNetwork(network)

        // When adding fails, fall back to an already configured network with the same SSID
        return if (networkId == -1) {
            // Subclasses set the SSID to the device name, so the fallback searches by that same
            // name.
            findNetworkIdBySsid(connector.name)
        } else {
            networkId
        }
    }

    /**
     * Saved SSIDs carry surrounding quotes, which are stripped before a case-insensitive compare;
     * a null list or no match gives -1.
     */
    fun findNetworkIdBySsid(ssid: String): Int {
        val config = wifiManager.configuredNetworks?.find {
            val configSsid = it.SSID?.replace("\"", "")

            ssid.equals(configSsid, true)
        }

        return config?.networkId ?: -1
    }

    abstract fun createConfiguration(): WifiConfiguration
}
