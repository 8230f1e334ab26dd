/*
 * Base for Wi-Fi specifiers that lock onto one device's hardware address.
 */
package wifi

import android.net.MacAddress
import android.net.wifi.WifiNetworkSpecifier
import app.device5.Device

abstract class NetworkSpecifierBase(connector: Device) {

    /**
     * Set in the base constructor before subclass initializers run, so their specifier can read
     * it; a malformed mac makes MacAddress.fromString throw.
     */
    val bssid: MacAddress = MacAddress.fromString(connector.mac)

    abstract val specifier: WifiNetworkSpecifier
}
