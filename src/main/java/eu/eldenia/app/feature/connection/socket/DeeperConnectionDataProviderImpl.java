/*
 * Maps a connector to connection data by its concrete type. A Wifi connector gets the platform
 * default socket factory; a Bluetooth connector gets the adapter's device object for its MAC
 * address.
 */
package eu.eldenia.app.feature.connection.socket;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import eu.eldenia.app.feature.connection.conntroller.DeeperConnectionData;
import eu.eldenia.app.feature.connection.dto.DeeperConnector;

import javax.net.SocketFactory;

import kotlin.NoWhenBranchMatchedException;

public final class DeeperConnectionDataProviderImpl implements DeeperConnectionDataProvider {

    private final BluetoothAdapter bluetoothAdapter;

    public DeeperConnectionDataProviderImpl(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
    }

    @Override
    public DeeperConnectionData getDeeperConnectionData(DeeperConnector deeperConnector) {
        if (deeperConnector instanceof DeeperConnector.WifiConnector) {
            SocketFactory socketFactory = SocketFactory.getDefault();
            return new DeeperConnectionData.DeeperWifiConnectionData(socketFactory);
        } else if (deeperConnector instanceof DeeperConnector.BluetoothConnector) {
            BluetoothAdapter adapter = bluetoothAdapter;
            // Without an adapter no Bluetooth device can be resolved, so the call fails instead of
            // returning data.
            if (adapter == null) {
                throw new IllegalArgumentException("This phone does not have Bluetooth module");
            }
            // getRemoteDevice throws IllegalArgumentException for a malformed address.
            BluetoothDevice device = adapter.getRemoteDevice(deeperConnector.getMacAddress());
            return new DeeperConnectionData.DeeperBluetoothConnectionData(device);
        }
        // Reached for a null connector or any other connector type.
        throw new NoWhenBranchMatchedException();
    }
}
