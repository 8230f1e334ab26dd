/*
 * Turns a Device.PairedDevice into an Android WifiNetworkSpecifier.
 */
package wifi;

import android.net.wifi.WifiNetworkSpecifier;

import app.device5.Device;

public interface WifiSpecifierFactory {
    WifiNetworkSpecifier create(Device.PairedDevice device);
}
