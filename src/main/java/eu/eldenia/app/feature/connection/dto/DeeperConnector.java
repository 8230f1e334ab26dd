/*
 * Holds a device's MAC address and name in one of two variants, Wi-Fi or Bluetooth. The private
 * constructor lets only these nested classes extend it, so the subclass alone tells the transport.
 */
package eu.eldenia.app.feature.connection.dto;

public abstract class DeeperConnector {
    private final String macAddress;
    private final String name;

    private DeeperConnector(String macAddress, String name) {
        this.macAddress = macAddress;
        this.name = name;
    }

    public final String getMacAddress() {
        return this.macAddress;
    }

    public final String getName() {
        return this.name;
    }

    public static final class WifiConnector extends DeeperConnector {
        public WifiConnector(String macAddress, String name) {
            super(macAddress, name);
        }
    }

    public static final class BluetoothConnector extends DeeperConnector {
        public BluetoothConnector(String macAddress, String name) {
            super(macAddress, name);
        }
    }

    @Override
    public String toString() {
        // getClass() gives the runtime subclass, so a WifiConnector prints as WifiConnector(name =
        // [...] mac = [...]).
        Class<?> cls = getClass();
        return cls.getSimpleName() + "(name = [" + this.name + "] mac = [" + this.macAddress + "])";
    }
}
