/*
 * Static helper that returns a new, empty WifiNetworkSpecifier.Builder on each call.
 */
package wifi;

import android.net.wifi.WifiNetworkSpecifier;

public abstract class WifiSpecifierUtils {
    public static WifiNetworkSpecifier.Builder newBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }
}
