/*
 * Pairs a scanned device over Bluetooth and returns the outcome as a suspending Boolean.
 * sendMessage turns the device into a session target and records the waiting continuation and the
 * target's address. It then registers a bond-state receiver and starts bonding. The receiver
 * filters broadcasts by that address and hands the state to handleBondStateChange, which resumes
 * the continuation. pendingContinuation also serves as the "receiver is registered" flag, so each
 * path resumes first and then calls unregisterBondReceiver, which clears it so later broadcasts
 * cannot resume again.
 */
package eu.eldenia.features.connection.data.manager

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.calriria.ConnectionTarget
import app.connection2.PairingGateway
import app.connection2.SessionFactory
import app.device5.Device
import logging.Logger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class BluetoothPairManagerImpl(
    private val context: Context,
    private val bluetoothAdapter: BluetoothAdapter?,
    private val deviceConnectionDataProvider: SessionFactory
) : PairingGateway {
    // Continuation waiting for the bond result; cleared when the receiver is unregistered
    private var pendingContinuation: CancellableContinuation<Boolean>? = null
    /**
     * Address the receiver matches against; broadcasts about any other device are ignored.
     */
    private var pendingAddress: String? = null

    private val intentFilter =
        IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)

    private val bondStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    val bondDevice: BluetoothDevice? =
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    if (bondDevice?.address != pendingAddress) return
                    // A missing extra gives -1, which matches no branch in handleBondStateChange
                    // and so is ignored.
                    val state =
                        intent.getIntExtra(
                            BluetoothDevice.EXTRA_BOND_STATE,
                            -1
                        )
                    handleBondStateChange(state)
                }
            }
        }
    }

    override fun hasPairedDevice(macAddress: String): Boolean {
        // A null adapter yields an empty set, so the answer is false.
        val deviceItems = bluetoothAdapter?.bondedDevices.orEmpty()
        return deviceItems.map { it.address }.contains(macAddress)
    }

    override suspend fun sendMessage(device: Device.ScannedDevice): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val connectionTarget = deviceConnectionDataProvider.createSession(device)
            // Only a Bluetooth target can be bonded; any other session kind resolves to false at
            // once without registering anything.
            if (connectionTarget is ConnectionTarget.BluetoothTarget) {
                pendingContinuation = continuation
                pendingAddress = connectionTarget.device.address
                registerBondReceiver()
                continuation.invokeOnCancellation {
                    // The identity check skips unregistering when the result was already delivered
                    // and pendingContinuation cleared.
                    if (pendingContinuation === continuation) unregisterBondReceiver()
                }
                val result = runCatching {
                    connectionTarget.device.createBond()
                }
                // getOrDefault(false) folds a false return from createBond and a thrown exception
                // into one failure path that resumes false and unregisters; on true the broadcasts
                // decide the result.
                if (!result.getOrDefault(false)) {
                    pendingContinuation?.resume(false)
                    unregisterBondReceiver()
                }
            } else {
                continuation.resume(false)
            }
        }
    }

    private fun handleBondStateChange(currentState: Int) {
        Logger.log("handleBondStateChange() called with: currentState = [$currentState]")
        when (currentState) {
            // Bonding is an intermediate state, so keep waiting.
            BluetoothDevice.BOND_BONDING -> Unit
            BluetoothDevice.BOND_BONDED -> {
                pendingContinuation?.resume(true)
                unregisterBondReceiver()
            }

            BluetoothDevice.BOND_NONE -> {
                pendingContinuation?.resume(false)
                unregisterBondReceiver()
            }
        }
    }

    private fun registerBondReceiver() {
        ContextCompat.registerReceiver(
            context,
            bondStateReceiver,
            intentFilter,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    private fun unregisterBondReceiver() {
        // With no pending continuation the receiver is not registered, so this guard keeps
        // unregisterReceiver from being called twice.
        if (pendingContinuation == null) return
        context.unregisterReceiver(bondStateReceiver)
        pendingContinuation = null
    }


}
