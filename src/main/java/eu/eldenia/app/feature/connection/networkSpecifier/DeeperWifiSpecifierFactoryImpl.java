/*
 * Picks an open or WPA2-protected specifier by looking for known prefixes in the connector name.
 * It builds that specifier and returns the WifiNetworkSpecifier it holds. Names with no known
 * prefix are rejected with an exception.
 */
package eu.eldenia.app.feature.connection.networkSpecifier;

import android.net.wifi.WifiNetworkSpecifier;

import kotlin.text.StringsKt;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;
import eu.eldenia.app.utils.ConnectorNames;

public final class DeeperWifiSpecifierFactoryImpl implements DeeperWifiSpecifierFactory {

    @Override
    public WifiNetworkSpecifier getWifiSpecifier(DeeperConnector.WifiConnector connector)
    {
        final DeeperWifiSpecifier deeperWifiSpecifier;

        // Each prefix check tests whether the name contains the prefix anywhere, case-sensitively,
        // since ignoreCase is false. The checks run in this order and the first match wins, so a
        // name holding both the open and the protected prefix is treated as open.
        if (StringsKt.contains(connector.getName(), ConnectorNames.OpenNetworkPrefix.INSTANCE.getPrefix(), false)) {
            deeperWifiSpecifier = new DeeperOpenWifiSpecifier(connector);
        } else if (StringsKt.contains(connector.getName(), ConnectorNames.ProtectedNetworkPrefix.INSTANCE.getPrefix(), false)) {
            deeperWifiSpecifier = new DeeperProtectedWifiSpecifier(connector);
        } else if (StringsKt.contains(connector.getName(), ConnectorNames.OpenNetworkAltPrefix.INSTANCE.getPrefix(), false)) {
            deeperWifiSpecifier = new DeeperOpenWifiSpecifier(connector);
        } else if (StringsKt.contains(connector.getName(), ConnectorNames.OpenNetworkExtraPrefix.INSTANCE.getPrefix(), false)) {
            deeperWifiSpecifier = new DeeperOpenWifiSpecifier(connector);
        } else {
            // Unknown name patterns fail loudly here instead of yielding an open specifier that
            // would not match the network.
            throw new IllegalArgumentException("Connector " + connector + " is not supported");
        }

        return deeperWifiSpecifier.getWifiNetworkSpecifier$app_release();
    }
}
