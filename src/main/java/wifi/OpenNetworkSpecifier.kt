/*
 * Requests an open network whose SSID is the device name and whose BSSID is the device's address,
 * with no passphrase.
 */
package wifi

import android.net.wifi.WifiNetworkSpecifier
import app.device5.Device

class OpenNetworkSpecifier(connector: Device.PairedDevice) : NetworkSpecifierBase(connector) {

    override val specifier: WifiNetworkSpecifier =
        WifiNetworkSpecifier.Builder()
            .setSsid(connector.name)
            .setBssid(bssid)
            .build()
}
