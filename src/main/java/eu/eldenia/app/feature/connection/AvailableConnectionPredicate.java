/*
 * Tests connection names for acceptance, either as a whole or separately for Wi-Fi and for
 * Bluetooth.
 */
package eu.eldenia.app.feature.connection;

public interface AvailableConnectionPredicate {

    boolean isValid(String name);

    boolean isWifiValid(String name);

    boolean isBluetoothValid(String name);

}
