package eu.eldenia.app.feature.connection.dto;

import b.f.b.g;
import b.f.b.m;

import java.util.Objects;

/**
 * One discovered endpoint: a hardware address (BSSID for wifi, device address for Bluetooth) plus
 * its display name.
 */
public abstract class ScanResult {
  private final String macAddress;
  private final String name;

  private ScanResult(String macAddress, String name) {
    this.macAddress = macAddress;
    this.name = name;
  }

  /**
   * The extra parameter is ignored; both subclasses pass null.
   */
  public ScanResult(String macAddress, String name, g marker) {
    this(macAddress, name);
  }

  public final String getMacAddress() {
    return this.macAddress;
  }

  public final String getName() {
    return this.name;
  }

  /**
   * Both fields feed the hash, so the same address under a different name hashes differently.
   */
  public int hashCode() {
    return Objects.hash(macAddress, name);
  }

  public boolean equals(Object obj) {
    return obj instanceof WifiResult &&
        m.a(macAddress, (((WifiResult) obj).getMacAddress())) &&
        m.a(name, (((WifiResult) obj).getName()));
  }


  public static final class BluetoothResult extends ScanResult {

    public BluetoothResult(String macAddress, String name) {
      super(macAddress, name, (g) null);
      m.b(macAddress, "macAddress");
      m.b(name, "name");
    }
  }

  public static final class WifiResult extends ScanResult {

    public WifiResult(String macAddress, String name) {
      super(macAddress, name, (g) null);
      m.b(macAddress, "macAddress");
      m.b(name, "name");
    }
  }
}
