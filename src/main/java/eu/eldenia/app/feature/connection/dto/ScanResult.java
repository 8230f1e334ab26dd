/*
 * Immutable scan record holding an address and a name, with one nested subclass per source; both
 * subclasses reject null values.
 */
package eu.eldenia.app.feature.connection.dto;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public abstract class ScanResult {
  private final String macAddress;
  private final String name;

  private ScanResult(String macAddress, String name) {
    this.macAddress = macAddress;
    this.name = name;
  }

  /**
   * The marker argument is unused; this public constructor only forwards to the private one, and
   * both subclasses pass null for it.
   */
  public ScanResult(String macAddress, String name, DefaultConstructorMarker marker) {
    this(macAddress, name);
  }

  public final String getMacAddress() {
    return this.macAddress;
  }

  public final String getName() {
    return this.name;
  }

  public int hashCode() {
    return Objects.hash(macAddress, name);
  }

  /**
   * Equality also needs the same concrete class, so a Bluetooth and a Wi-Fi result with equal
   * fields differ, though their hash codes match.
   */
  public boolean equals(Object obj) {
    return obj != null && obj.getClass() == getClass() &&
        Intrinsics.areEqual(macAddress, (((ScanResult) obj).getMacAddress())) &&
        Intrinsics.areEqual(name, (((ScanResult) obj).getName()));
  }


  public static final class BluetoothResult extends ScanResult {

    public BluetoothResult(String macAddress, String name) {
      super(macAddress, name, (DefaultConstructorMarker) null);
      // The checks run after the fields are set, but a failure still throws before the object
      // reaches the caller.
      Intrinsics.checkNotNullParameter(macAddress, "macAddress");
      Intrinsics.checkNotNullParameter(name, "name");
    }
  }

  public static final class WifiResult extends ScanResult {

    public WifiResult(String macAddress, String name) {
      super(macAddress, name, (DefaultConstructorMarker) null);
      Intrinsics.checkNotNullParameter(macAddress, "macAddress");
      Intrinsics.checkNotNullParameter(name, "name");
    }
  }
}
