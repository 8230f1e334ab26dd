/*
 * Base for the per-network Wi-Fi setups. A subclass supplies getWifiConfiguration, and
 * getNetworkId registers that configuration with WifiManager.addNetwork to obtain a network id.
 * When the add returns -1, the id of an already configured network whose SSID matches the
 * connector name is returned instead. A result of -1 means neither path found a network.
 */
package eu.eldenia.app.feature.connection.configuration;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import kotlin.text.StringsKt;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class DeeperWifiConfiguration {
  private final WifiManager wifiManager;
  private final DeeperConnector.WifiConnector connector;

  public DeeperWifiConfiguration(WifiManager wifiManager, DeeperConnector.WifiConnector connector) {
    super();
    this.wifiManager = wifiManager;
    this.connector = connector;
  }

  /**
   * Returns -1 when getConfiguredNetworks gives null or when no entry matches. Before the
   * comparison, each non-null SSID is passed through StringsKt.a with a quote argument. The
   * matches list is created once, before the loop, so config keeps the first matching entry.
   */
  private final int getExistingNetworkConfigurationId(String ssid) {
    List configurationList = this.wifiManager.getConfiguredNetworks();

    WifiConfiguration config = (WifiConfiguration) null;
    Iterable configurations=configurationList;
    Collection matches;
    if(configurationList!=null){
      Iterator iterator;
       matches = (Collection)(new ArrayList());
      for(iterator= ((Iterable)configurations).iterator();iterator.hasNext();){
        Object element = iterator.next();
        WifiConfiguration it = (WifiConfiguration)element;
        // Configured SSIDs are stored wrapped in quotes
        if(StringsKt.a(ssid, it.SSID != null
            ? StringsKt.a(it.SSID, "\"", "", false, 4, (Object)null)
            : null, true)){
          matches.add(element);
        }
        if(!matches.isEmpty()){
          config=(WifiConfiguration)((List)matches).get(0);
        }
      }
    }
    return config != null ? config.networkId : -1;
  }

  protected abstract WifiConfiguration getWifiConfiguration();



  protected final DeeperConnector.WifiConnector getConnector() {
    return this.connector;
  }

  /**
   * Each call builds a fresh configuration and calls addNetwork again; nothing is cached between
   * calls.
   */
  public final int getNetworkId() {
    WifiConfiguration wifiConfiguration = this.getWifiConfiguration();
    int networkdId = this.wifiManager.addNetwork(wifiConfiguration);
    // When adding fails, fall back to an already configured network with the same SSID
    return networkdId == -1 ? this.getExistingNetworkConfigurationId(this.connector.getName()) : networkdId;
  }
}
