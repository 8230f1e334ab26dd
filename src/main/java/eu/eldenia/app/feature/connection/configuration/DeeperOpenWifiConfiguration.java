/*
 * Builds the WifiConfiguration for a device network that needs no password.
 * DeeperWifiConfiguration.getNetworkId hands the result to WifiManager.addNetwork and falls back
 * to a name lookup when that fails.
 */
package eu.eldenia.app.feature.connection.configuration;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;

public final class DeeperOpenWifiConfiguration extends DeeperWifiConfiguration {
  public DeeperOpenWifiConfiguration(WifiManager wifiManager, DeeperConnector.WifiConnector connector) {
    super(wifiManager,connector);
  }

  @Override
  protected WifiConfiguration getWifiConfiguration() {
    WifiConfiguration wifiConfiguration = new WifiConfiguration();
    // The SSID is wrapped in double quotes, which WifiConfiguration expects for a text network
    // name; a connector named ABC gives "ABC" with the quotes included.
    wifiConfiguration.SSID = "\"" + getConnector().getName() + "\"";
    // Pins the access point to the connector's MAC address, so another network with the same name
    // does not match.
    wifiConfiguration.BSSID = getConnector().getMacAddress();
    // KeyMgmt.NONE is what makes this setup open; the protected variant sets WPA_PSK and a key
    // here instead.
    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
    wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
    wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
    wifiConfiguration.allowedAuthAlgorithms.clear();
    wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
    wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
    return wifiConfiguration;
  }
}
