/*
 * Builds the WifiConfiguration for a password-protected device network. It uses the same SSID
 * quoting, BSSID pin and protocol and cipher bits as the open variant, but sets WPA_PSK key
 * management and a pre-shared key taken from DEEPER_PASSWORD. DeeperWifiConfigurationFactoryImpl
 * chooses this class when the connector name passes the protected-prefix test.
 */
package eu.eldenia.app.feature.connection.configuration;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;

public final class DeeperProtectedWifiConfiguration extends DeeperWifiConfiguration {
  /**
   * One fixed key serves every connector built through this class, so all protected device
   * networks share it.
   */
  private static final String DEEPER_PASSWORD = "12345678";

  public static final Companion Companion = new Companion();

  public DeeperProtectedWifiConfiguration(WifiManager wifiManager, DeeperConnector.WifiConnector connector) {
    super(wifiManager,connector);
  }

  @Override
  protected WifiConfiguration getWifiConfiguration() {
    WifiConfiguration wifiConfiguration = new WifiConfiguration();
    wifiConfiguration.SSID = "\"" + getConnector().getName() + "\"";
    wifiConfiguration.BSSID = getConnector().getMacAddress();
    wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
    wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
    wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
    wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
    // The key is wrapped in double quotes, which WifiConfiguration reads as a text passphrase
    // rather than a hexadecimal key.
    wifiConfiguration.preSharedKey = '\"' + DEEPER_PASSWORD + '\"';
    return wifiConfiguration;
  }

  /**
   * Has no members; its private constructor leaves the static Companion field as the only
   * instance.
   */
  public static final class Companion {
    private Companion() {
      super();
    }
  }
}
