/*
 * Turns a scan result into the matching connector: a Wi-Fi result yields a Wi-Fi connector and a
 * Bluetooth result yields a Bluetooth connector, both carrying the result's MAC address and name.
 */
package eu.eldenia.app.feature.connection.extensions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;
import eu.eldenia.app.feature.connection.dto.ScanResult;

public final class SearchResultExtKt {
  public static final DeeperConnector mapToConnector(ScanResult scanResult) {
    Intrinsics.checkNotNullParameter(scanResult, "$this$mapToConnector");
    if (scanResult instanceof ScanResult.WifiResult) {
      return new DeeperConnector.WifiConnector(
                      scanResult.getMacAddress(),
                      scanResult.getName());
    }
    if (scanResult instanceof ScanResult.BluetoothResult) {
      return new DeeperConnector.BluetoothConnector(
                      scanResult.getMacAddress(),
                      scanResult.getName());
    }
    // Only a result that is neither subtype reaches this line, and it throws rather than returning
    // null.
    throw new NoWhenBranchMatchedException();
  }
}
