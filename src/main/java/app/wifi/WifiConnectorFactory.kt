/*
 * Chooses a network configurer from the paired device's name prefix, registers that device's
 * network with WifiManager and returns the network id. It returns -1 when no known model prefix
 * matches, or when adding fails and no saved network has the device name.
 */
package app.wifi

import android.net.wifi.WifiManager
import app.device5.DeeperModel
import app.device5.Device.PairedDevice

class WifiConnectorFactory(
    private val wifiManager: WifiManager
) : SignalStrengthMeasurer {

    companion object

    override fun measure(connector: PairedDevice): Int {
        // Prefixes are checked from top to bottom and the first match wins. The else branch
        // returns -1 from measure itself, so a name that matches no model never reaches
        // addNetwork.
        val netConfigurer = when {
            connector.name.startsWith(DeeperModel.SecuredModel.displayName) -> Wpa2NetworkConfigurer(wifiManager, connector)
            connector.name.startsWith(DeeperModel.PrimaryOpenModel.displayName) -> OpenNetworkConfigurer(wifiManager, connector)
            connector.name.startsWith(DeeperModel.SecondaryOpenModel.displayName) -> OpenNetworkConfigurer(wifiManager, connector)
            connector.name.startsWith(DeeperModel.TertiaryOpenModel.displayName) -> OpenNetworkConfigurer(wifiManager, connector)
            // The device name is matched without the "Range " part of the model name
            connector.name.startsWith(DeeperModel.RangeModel.displayName.replace("Range ", "")) -> OpenNetworkConfigurer(wifiManager, connector)
            else -> return -1
        }
        // Any id returned here comes from addNetwork, which already falls back to an SSID lookup.
        return netConfigurer.addNetwork()
    }
}
