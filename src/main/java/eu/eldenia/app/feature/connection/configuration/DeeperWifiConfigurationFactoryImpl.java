/*
 * Chooses the Wi-Fi configuration for a connector from its name and returns the network id that
 * configuration yields. The name is tested against three ConnectorNames prefixes in turn. The
 * protected prefix selects DeeperProtectedWifiConfiguration, and either of the two open prefixes
 * selects DeeperOpenWifiConfiguration. Any other name returns -1 without calling WifiManager.
 */
package eu.eldenia.app.feature.connection.configuration;

import android.net.wifi.WifiManager;

import kotlin.text.StringsKt;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;
import eu.eldenia.app.utils.ConnectorNames;

public final class DeeperWifiConfigurationFactoryImpl implements DeeperWifiConfigurationFactory {
  /**
   * Equals the -1 that getNetworkId returns for an unknown name and that the configuration classes
   * return on failure; the code writes the literal rather than this constant.
   */
  public static final int NOT_VALID_ID = -1;

  public static final eu.eldenia.app.feature.connection.configuration.DeeperWifiConfigurationFactoryImpl.Companion Companion;

  private final WifiManager wifiManager;

  @Override
  public int getNetworkId(DeeperConnector.WifiConnector connector) {
    DeeperWifiConfiguration configuration;
    // The protected test runs first, so a name that passes both it and an open test is set up with
    // a key.
    if (StringsKt.c((CharSequence)connector.getName(), (CharSequence)ConnectorNames.ProtectedNetworkPrefix.INSTANCE.getPrefix(), false, 2, (Object)null)) {
      configuration = (DeeperWifiConfiguration)(new DeeperProtectedWifiConfiguration(this.wifiManager, connector));
    } else if (StringsKt.c((CharSequence)connector.getName(), (CharSequence)ConnectorNames.OpenNetworkAltPrefix.INSTANCE.getPrefix(), false, 2, (Object)null)) {
      configuration = (DeeperWifiConfiguration)(new DeeperOpenWifiConfiguration(this.wifiManager, connector));
    } else {
      // Only this third prefix still leads to a network; anything else ends here.
      if (!StringsKt.c((CharSequence)connector.getName(), (CharSequence)ConnectorNames.OpenNetworkExtraPrefix.INSTANCE.getPrefix(), false, 2, (Object)null)) {
        return -1;
      }

      configuration = (DeeperWifiConfiguration)(new DeeperOpenWifiConfiguration(this.wifiManager, connector));
    }

    return configuration.getNetworkId();
  }

  public DeeperWifiConfigurationFactoryImpl(WifiManager wifiManager) {
    super();
    this.wifiManager = wifiManager;
  }

  static {
    Companion = new eu.eldenia.app.feature.connection.configuration.DeeperWifiConfigurationFactoryImpl.Companion();
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
