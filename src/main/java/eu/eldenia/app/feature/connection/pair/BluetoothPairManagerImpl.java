/*
 * Bonds the phone with a Bluetooth device as a coroutine suspension. pairWithDeeper resolves the
 * connector to a device, registers a receiver for bond-state broadcasts, calls createBond and
 * suspends. The receiver passes each new bond state to handleBondStateChange, which resumes the
 * stored continuation with true on bonded or false on none, then unregisters. The continuation
 * field is the state shared between the suspending call and the receiver. isPhonePairedWithDeeper
 * is a separate synchronous lookup in the adapter's bonded set.
 */
package eu.eldenia.app.feature.connection.pair;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import timber.log.Timber;

import eu.eldenia.app.feature.connection.conntroller.DeeperConnectionData;
import eu.eldenia.app.feature.connection.dto.DeeperConnector;
import eu.eldenia.app.feature.connection.socket.DeeperConnectionDataProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class BluetoothPairManagerImpl implements BluetoothPairManager {

    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;
    private final DeeperConnectionDataProvider deeperConnectionDataProvider;

    private final IntentFilter intentFilter;
    /**
     * Continuation of the pairing call in progress. It is set just before the receiver is
     * registered and cleared by unregister.
     */
    private CancellableContinuation<? super Boolean> resume;

    private final BroadcastReceiver broadcastReceiver;

    public BluetoothPairManagerImpl(Context context, BluetoothAdapter bluetoothAdapter,
            DeeperConnectionDataProvider deeperConnectionDataProvider) {
        this.context = context;
        this.bluetoothAdapter = bluetoothAdapter;
        this.deeperConnectionDataProvider = deeperConnectionDataProvider;
        intentFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent == null ? null : intent.getAction();
                if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                    // The -1 fallback is used when the extra is absent; it matches no case in
                    // handleBondStateChange, so it is ignored.
                    int currentState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                    handleBondStateChange(currentState);
                }
            }
        };
    }

    @Override
    public boolean isPhonePairedWithDeeper(String macAddress) {
        // A missing adapter is treated as having no bonds, so the result is then false.
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter == null ? null : bluetoothAdapter.getBondedDevices();
        if (bondedDevices == null) {
            bondedDevices = Collections.emptySet();
        }
        List<String> addresses = new ArrayList<>();
        for (BluetoothDevice device : bondedDevices) {
            addresses.add(device.getAddress());
        }
        // The match is exact string equality, so an address that differs only in letter case is
        // not found.
        return addresses.contains(macAddress);
    }

    @Override
    public Object pairWithDeeper(DeeperConnector.BluetoothConnector connector, Continuation<? super Boolean> continuation) {
        // Suspends until the bond state broadcast (or a failed createBond) delivers the result
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        DeeperConnectionData deeperConnectionData = deeperConnectionDataProvider.getDeeperConnectionData(connector);
        if (deeperConnectionData instanceof DeeperConnectionData.DeeperBluetoothConnectionData) {
            // The field must be set and the receiver registered before createBond, so that a
            // bond-state broadcast sent right after the call is not missed.
            resume = cancellable;
            register();

            try {
                // false means bonding could not start, and no broadcast will follow
                if (!((DeeperConnectionData.DeeperBluetoothConnectionData) deeperConnectionData).getDevice().createBond()) {
                    throw new IllegalStateException("createBond failed");
                }
            } catch (Throwable e) {
                // Covers both a false return and an exception thrown while getting the device or
                // calling createBond: the caller gets false and the receiver is removed.
                CancellableContinuation<? super Boolean> resume = this.resume;
                if (resume != null) {
                    resume.resumeWith(Boolean.FALSE);
                }
                unregister();
            }
        }
        // Returns false directly when the continuation was already resumed above, for example
        // after createBond failed. Otherwise it returns the suspension marker, and the value
        // arrives later through the receiver.
        Object result = cancellable.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    private void register() {
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    private void unregister() {
        context.unregisterReceiver(broadcastReceiver);
        // Clearing the field after unregistering means a broadcast still in flight finds nothing
        // to resume.
        resume = null;
    }

    private void handleBondStateChange(int currentState) {
        Timber.d("handleBondStateChange() called with: currentState = [" + currentState + "]");

        // Only the two final states are handled; an intermediate state such as bonding is ignored,
        // so the call keeps waiting. Example: broadcasts for bonding and then bonded resume with
        // true once, on the second broadcast.
        switch (currentState) {
            case BluetoothDevice.BOND_BONDED: {
                // Resume happens before unregister, because unregister clears the field.
                CancellableContinuation<? super Boolean> resume = this.resume;
                if (resume != null) {
                    resume.resumeWith(Boolean.TRUE);
                }
                unregister();
                break;
            }

            case BluetoothDevice.BOND_NONE: {
                CancellableContinuation<? super Boolean> resume = this.resume;
                if (resume != null) {
                    resume.resumeWith(Boolean.FALSE);
                }
                unregister();
                break;
            }
        }
    }
}
