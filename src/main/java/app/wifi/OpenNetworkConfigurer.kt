/*
 * Builds a configuration for an open network named after the paired device. It sets no key
 * management, so no passphrase is needed, and uses the device's MAC as the BSSID.
 */
package app.wifi

import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import app.device5.Device.PairedDevice

internal class OpenNetworkConfigurer(wifiManager: WifiManager, connector: PairedDevice) : BaseNetworkConfigurer(wifiManager, connector) {

    override fun createConfiguration(): WifiConfiguration {
        return WifiConfiguration().apply {
            // WifiConfiguration expects a plain-text SSID in double quotes, and
            // findNetworkIdBySsid strips these quotes again when it searches.
            SSID = "\"${getConnector().name}\""
            BSSID = getConnector().mac
            // KeyMgmt.NONE is what marks this network as open; the protocol and cipher bits below
            // are set alongside it.
            allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            allowedProtocols.set(WifiConfiguration.Protocol.RSN)
            allowedProtocols.set(WifiConfiguration.Protocol.WPA)
            // Clears the auth algorithm set, so no algorithm is selected.
            allowedAuthAlgorithms.clear()
            allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
            allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
            allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
            allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
            allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
        }
    }
}
