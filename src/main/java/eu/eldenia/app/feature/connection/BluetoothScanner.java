/*
 * Finds nearby Bluetooth devices by running adapter discovery and listening for device-found
 * broadcasts, turning each named device into a BluetoothResult sent into a buffered channel that
 * getResultFlow exposes. startScan registers the receiver, switches the adapter on if needed and
 * starts discovery; stopScan cancels discovery and unregisters. The isRegistered flag shared by
 * both keeps repeated calls from registering twice or unregistering when nothing is registered.
 */
package eu.eldenia.app.feature.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import eu.eldenia.app.feature.connection.dto.ScanResult;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class BluetoothScanner implements Scanner {
    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;
    private final String filterAction;
    private final Channel<ScanResult> resultChannel;
    private final Flow<ScanResult> resultFlow;
    private final BroadcastReceiver broadcastReceiver;
    /**
     * True only between a successful registerReceiver and a successful unregister; it is never set
     * when the adapter is null, which keeps stopScan from touching a null adapter.
     */
    private boolean isRegistered;


    public BluetoothScanner(Context context, BluetoothAdapter bluetoothAdapter) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.bluetoothAdapter = bluetoothAdapter;
        this.filterAction = BluetoothDevice.ACTION_FOUND;
        // Capacity -2 is the library's BUFFERED size; since offer's result is ignored, a device
        // found while the buffer is full is dropped.
        this.resultChannel = ChannelKt.Channel$default(-2, null, null, 6, null);
        // receiveAsFlow hands each element to one collector only, so two collectors would split
        // the results between them.
        this.resultFlow = FlowKt.receiveAsFlow(this.resultChannel);
        this.broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intrinsics.areEqual(filterAction, intent != null ? intent.getAction() : null)) {
                    BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    String name = bluetoothDevice != null ? bluetoothDevice.getName() : null;
                    // Devices that report no name are skipped.
                    if (name != null) {
                        String address = bluetoothDevice.getAddress();
                        Intrinsics.checkNotNullExpressionValue(address, "bluetoothDevice.address");
                        resultChannel.offer(new ScanResult.BluetoothResult(address, name));
                    }
                }
            }
        };
    }

    @Override
    public Flow<ScanResult> getResultFlow() {
        return resultFlow;
    }

    @Override
    public void startScan() {
        BluetoothAdapter bluetoothAdapter = this.bluetoothAdapter;
        if (bluetoothAdapter != null) {
            // Registered before discovery starts so no found-device broadcast is missed.
            registerReceiver();
            enableBluetooth(bluetoothAdapter);
            bluetoothAdapter.startDiscovery();
        } else {
            // Without an adapter the scan only logs, and the flow never emits.
            Timber.e("This device doesn't have bluetooth module");
        }
    }

    @Override
    public void stopScan() {
        if (isRegistered) {
            bluetoothAdapter.cancelDiscovery();
            try {
                context.unregisterReceiver(broadcastReceiver);
                isRegistered = false;
            } catch (Exception e) {
                Timber.d(e);
            }
        }
    }

    private void enableBluetooth(BluetoothAdapter adapter) {
        if (!adapter.isEnabled()) {
            adapter.enable();
        }
    }

    private void registerReceiver() {
        if (!isRegistered) {
            context.registerReceiver(broadcastReceiver, new IntentFilter(filterAction));
            isRegistered = true;
        }
    }

}
