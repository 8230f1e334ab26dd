/*
 * Tracks Bluetooth link and adapter events and republishes them as Frame events on a shared flow.
 * startListening registers one broadcast receiver on its first call and returns the flow. An ACL
 * connect stores the device, remembers its name and emits a WifiAvailableEvent. An ACL disconnect
 * or adapter state change clears the device and re-emits the remembered name as a WifiSsidEvent.
 * address and name read the stored device directly, so they become null after a disconnect.
 */
package eu.eldenia.features.connection.data.tracker

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import app.device5.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.storage.SettingsStore
import connectivity.ConnectionSource
import connectivity.Frame
import connectivity.WifiAvailableEvent
import connectivity.WifiSsidEvent
import kotlinx.coroutines.channels.BufferOverflow

class BluetoothStateManager(
    private val context: Context,
    private val bluetoothAdapter: BluetoothAdapter?,
    private val predicate: SettingsStore
) : ConnectionSource {
    private var connectedDevice: BluetoothDevice? = null
    /**
     * Kept after the device is cleared, so disconnect events still carry the last connected name.
     */
    private var connectedDeviceName: String? = null
    private var registered = false


    /**
     * No replay, so only collectors already subscribed see an event; tryEmit fails and the event
     * is lost when 64 buffered events are still unread by a slow collector.
     */
    private val eventChannel = MutableSharedFlow<Frame>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    private val intentFilter = IntentFilter().apply {
        addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
    }

    override val address: String?
        get() = connectedDevice?.address

    override val name: String?
        get() = connectedDevice?.name

    /**
     * Acts only when the adapter is off, and then asks it to turn on.
     */
    override fun disconnect() {
        if (!isConnected) {
            bluetoothAdapter?.enable()
        }
    }

    override fun getDevices(): Collection<Device.ScannedDevice> {
        val deviceItems = bluetoothAdapter?.bondedDevices.orEmpty()
        return deviceItems.mapNotNull {
            val name = it.name
            val macAddres = it.address
            // A bonded device is listed only with a non-null name and address and a name for which
            // predicate.hasSetting returns true.
            if (name != null && macAddres != null && predicate.hasSetting(name)) {
                Device.ScannedDevice(
                    macAddress = macAddres,
                    name = name
                )
            } else {
                null
            }
        }
    }

    override fun startListening(): Flow<Frame> {
        // The flag keeps repeated calls from registering the same receiver again; every caller
        // gets a view of the same flow.
        if (!registered) {
            this.registered = true
            ContextCompat.registerReceiver(
                context,
                bluetoothStateReceiver,
                intentFilter,
                ContextCompat.RECEIVER_EXPORTED
            )
        }
        return eventChannel.asSharedFlow()
    }

    override val isConnected: Boolean
        get() {
            return bluetoothAdapter?.isEnabled ?: false
        }

    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent ?: return
            when (intent.action ?: return) {
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    // Android 13 (Tiramisu) and later use the typed extra lookup; older versions
                    // fall back to the untyped call.
                    connectedDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(
                            BluetoothDevice.EXTRA_DEVICE,
                            BluetoothDevice::class.java
                        )

                    } else {
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)

                    }
                    // If the device lacks an address or name, it stays stored but nothing is
                    // emitted.
                    val address = connectedDevice?.address ?: return
                    val name = connectedDevice?.name ?: return
                    this@BluetoothStateManager.connectedDeviceName = name
                    eventChannel.tryEmit(
                        WifiAvailableEvent(
                            name = name,
                            mac = address
                        )
                    )
                }

                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    connectedDevice = null
                    emitConnectedDevice()
                }

                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    connectedDevice = null
                    emitConnectedDevice()

                }
            }
        }

    }

    private fun emitConnectedDevice() {
        // Nothing is emitted until some device has connected with a name.
        val deviceName = connectedDeviceName ?: return
        eventChannel.tryEmit(
            WifiSsidEvent(name = deviceName)
        )
    }

}
