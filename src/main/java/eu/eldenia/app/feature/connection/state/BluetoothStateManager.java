/*
 * Controls the phone's Bluetooth radio and reports link changes as a Flow of ConnectionState.
 * startListening creates a channel and registers one receiver for link-connect, link-disconnect
 * and adapter-state broadcasts. The receiver tracks the current device and offers Connected or
 * LostConnection events into the channel; stopListening unregisters the receiver and closes the
 * channel. The tracked device and the last name are shared between the receiver and the query
 * methods, while listPossibleConnectors reads bonded devices directly and works whether or not
 * listening is active.
 */
package eu.eldenia.app.feature.connection.state;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import eu.eldenia.app.feature.connection.AvailableConnectionPredicate;
import eu.eldenia.app.feature.connection.dto.DeeperConnector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.Flow;

public final class BluetoothStateManager implements ConnectionStateManager {

    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;
    private final AvailableConnectionPredicate predicate;

    /**
     * Guards startListening and stopListening, so registration and channel creation happen once
     * per start-stop pair.
     */
    private boolean isActive = false;

    /**
     * Device from the last link connect; it is cleared on a matching disconnect or on any adapter
     * state change.
     */
    private BluetoothDevice bluetoothDevice = null;

    private Channel<ConnectionState> stateChannel = null;

    /**
     * Name of the last connected device. It is never cleared, so a lost-connection event carries
     * the most recent name.
     */
    private String name = null;

    private final IntentFilter intentFilter;

    private final BroadcastReceiver bluetoothStateReceiver;

    public BluetoothStateManager(Context context, BluetoothAdapter bluetoothAdapter,
            AvailableConnectionPredicate predicate) {
        this.context = context;
        this.bluetoothAdapter = bluetoothAdapter;
        this.predicate = predicate;

        intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        bluetoothStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent == null ? null : intent.getAction();
                if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                    bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    String address = bluetoothDevice == null ? null : bluetoothDevice.getAddress();
                    // Events without an address or a name are dropped, because Connected needs
                    // both.
                    if (address == null) {
                        return;
                    }
                    String name = bluetoothDevice == null ? null : bluetoothDevice.getName();
                    if (name == null) {
                        return;
                    }

                    BluetoothStateManager.this.name = name;
                    Channel<ConnectionState> channel = stateChannel;
                    if (channel != null) {
                        // offer does not suspend, so the broadcast callback never blocks; an event
                        // is sent only while a channel exists from startListening.
                        channel.offer(new ConnectionState.Bluetooth.Connected(name, address));
                    }
                } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Disconnects of other devices are ignored, so only the tracked link produces
                    // a lost-connection event.
                    if (bluetoothDevice != null && bluetoothDevice.equals(device)) {
                        bluetoothDevice = null;
                        reportLostConnection();
                    }
                } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    // Any adapter state change ends the tracked link and reports it lost; the new
                    // state is not checked.
                    if (bluetoothDevice != null) {
                        bluetoothDevice = null;
                        reportLostConnection();
                    }
                }
            }
        };
    }

    private void reportLostConnection() {
        String name = this.name;
        // Nothing is sent if no device has connected yet, since no name exists.
        if (name != null) {
            Channel<ConnectionState> stateChannel = this.stateChannel;
            if (stateChannel != null) {
                stateChannel.offer(new ConnectionState.Bluetooth.LostConnection(name));
            }
        }
    }

    @Override
    public void turnOn() {
        // enable returns before the radio is on, so isTurnedOn can still be false right after this
        // call.
        if (!isTurnedOn() && bluetoothAdapter != null) {
            bluetoothAdapter.enable();
        }
    }

    @Override
    public void turnOff() {
        if (isTurnedOn() && bluetoothAdapter != null) {
            bluetoothAdapter.disable();
        }
    }

    @Override
    public boolean isTurnedOn() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    @Override
    public Flow<ConnectionState> startListening() {
        // A second call while active skips setup and returns another flow over the same channel.
        // With receiveAsFlow each event goes to only one collector, so several collectors split
        // the events between them.
        if (!isActive) {
            // -2: channel with the default buffer capacity
            stateChannel = kotlinx.coroutines.channels.ChannelKt.Channel$default(-2, null, null, 6, null);
            isActive = true;
            context.registerReceiver(bluetoothStateReceiver, intentFilter);
        }

        return kotlinx.coroutines.flow.FlowKt.receiveAsFlow(Objects.requireNonNull(stateChannel));
    }

    @Override
    public void stopListening() {
        if (isActive) {
            isActive = false;
            // Closing the channel ends the flows built on it, and the field is nulled so the next
            // start creates a fresh channel.
            context.unregisterReceiver(bluetoothStateReceiver);
            Channel<ConnectionState> stateChannel = this.stateChannel;
            if (stateChannel != null) {
                ((SendChannel<ConnectionState>) stateChannel).close(null);
            }
            this.stateChannel = null;
        }
    }

    @Override
    public String getCurrentlyConnectedName() {
        return bluetoothDevice == null ? null : bluetoothDevice.getName();
    }

    @Override
    public String getCurrentlyConnectedMac() {
        return bluetoothDevice == null ? null : bluetoothDevice.getAddress();
    }

    @Override
    public Collection<DeeperConnector> listPossibleConnectors() {
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter == null ? null : bluetoothAdapter.getBondedDevices();
        if (bondedDevices == null) {
            bondedDevices = Collections.emptySet();
        }
        Collection<DeeperConnector> connectors = new ArrayList<>();
        for (BluetoothDevice device : bondedDevices) {
            // Only bonded devices that have both a name and an address, and whose name passes the
            // predicate, become connectors. The list is built anew on each call and is empty
            // without an adapter.
            if (device.getName() != null && device.getAddress() != null && predicate.isValid(device.getName())) {
                connectors.add(new DeeperConnector.BluetoothConnector(device.getAddress(), device.getName()));
            }
        }
        return connectors;
    }
}
