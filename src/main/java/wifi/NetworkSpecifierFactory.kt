/*
 * For a paired device, picks a WPA2 or an open-network specifier by finding a model's display name
 * inside the device name, and returns the built request. Only DeeperPro selects WPA2. The
 * specifier object is created just to read its specifier property.
 */
package wifi

import android.net.wifi.WifiNetworkSpecifier
import app.device5.Device
import app.device5.DeeperModel as DeviceModel

class NetworkSpecifierFactory : WifiSpecifierFactory {

    override fun create(connector: Device.PairedDevice): WifiNetworkSpecifier {
        // Checks run top to bottom and the first match wins, so a name containing both the
        // DeeperProPlus2 and the DeeperPro display names gets the open specifier.
        val builder: NetworkSpecifierBase = when {
            connector.name.contains(DeviceModel.DeeperProPlus2.displayName) -> OpenNetworkSpecifier(connector)
            connector.name.contains(DeviceModel.DeeperPro.displayName) -> WpaNetworkSpecifier(connector)
            connector.name.contains(DeviceModel.DeeperChirp.displayName) -> OpenNetworkSpecifier(connector)
            connector.name.contains(DeviceModel.DeeperStart.displayName) -> OpenNetworkSpecifier(connector)
            // Matched without the "Range " part of the display name
            connector.name.contains(DeviceModel.DeeperRangeExtender.displayName.replace("Range ", "")) -> OpenNetworkSpecifier(connector)
            connector.name.contains(DeviceModel.DeeperQuest.displayName) -> OpenNetworkSpecifier(connector)
            else -> {
                // A name matching no model throws here, and create does not catch it.
                throw IllegalArgumentException("Connector $connector is not supported")
            }
        }
        return builder.specifier
    }
}
