/*
 * Builds a WPA-PSK configuration for the paired device's network, with the device name as SSID and
 * its MAC as BSSID. Every device of this model gets the same fixed passphrase.
 */
package app.wifi

import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import app.device5.Device.PairedDevice

internal class Wpa2NetworkConfigurer(wifiManager: WifiManager, connector: PairedDevice) : BaseNetworkConfigurer(wifiManager, connector) {

    override fun createConfiguration(): WifiConfiguration {
        return WifiConfiguration().apply {
            SSID = "\"${getConnector().name}\""
            BSSID = getConnector().mac
            allowedProtocols.set(WifiConfiguration.Protocol.RSN)
            allowedProtocols.set(WifiConfiguration.Protocol.WPA)
            // WPA_PSK key management needs the preSharedKey that is set at the end of this block.
            allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
            allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
            allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
            allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
            allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            // In quotes, the value is read as an ASCII passphrase and not as a hex key.
            preSharedKey = "\"12345678\""
        }
    }
}
