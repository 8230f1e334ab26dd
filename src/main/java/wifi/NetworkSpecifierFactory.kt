package wifi

import android.net.wifi.WifiNetworkSpecifier
import app.device5.Device
import app.device5.DeviceModel

class NetworkSpecifierFactory : WifiSpecifierFactory {

    override fun create(connector: Device.PairedDevice): WifiNetworkSpecifier {
        // Branches are tried top to bottom and the first match wins, so a name containing several
        // display names gets the earliest one's type.
        val builder: NetworkSpecifierBase = when {
            connector.name.contains(DeviceModel.ProPlus2.displayName) -> OpenNetworkSpecifier(connector)
            connector.name.contains(DeviceModel.Pro.displayName) -> WpaNetworkSpecifier(connector)
            connector.name.contains(DeviceModel.Chirp.displayName) -> OpenNetworkSpecifier(connector)
            connector.name.contains(DeviceModel.Start.displayName) -> OpenNetworkSpecifier(connector)
            // Matched without the "Range " part of the display name
            connector.name.contains(DeviceModel.RangeExtender.displayName.replace("Range ", "")) -> OpenNetworkSpecifier(connector)
            connector.name.contains(DeviceModel.Quest.displayName) -> OpenNetworkSpecifier(connector)
            else -> {
                // Names matching no known model are rejected instead of getting a default
                // specifier.
                throw IllegalArgumentException("Connector $connector is not supported")
            }
        }
        // Building the subclass parses the MAC, which can also throw.
        return builder.specifier
    }
}
