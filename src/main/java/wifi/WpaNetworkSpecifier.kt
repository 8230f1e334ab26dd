/*
 * Like the open specifier, but setting a WPA2 passphrase makes the request match only a
 * WPA2-secured network with that SSID and BSSID.
 */
package wifi

import android.net.wifi.WifiNetworkSpecifier
import app.device5.Device

class WpaNetworkSpecifier(connector: Device.PairedDevice) : NetworkSpecifierBase(connector) {

    override val specifier: WifiNetworkSpecifier =
        WifiNetworkSpecifier.Builder()
            .setSsid(connector.name)
            .setBssid(bssid)
            .setWpa2Passphrase("12345678")
            .build()
}
