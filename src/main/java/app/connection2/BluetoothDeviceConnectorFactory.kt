/*
 * Maps a device to the transport target used to open a session: paired devices get the platform
 * default socket factory, while scanned devices are resolved by MAC address through the Bluetooth
 * adapter.
 */
package app.connection2

import android.bluetooth.BluetoothAdapter
import app.calriria.ConnectionTarget
import app.device5.Device
import javax.net.SocketFactory

class BluetoothDeviceConnectorFactory(private val adapter: BluetoothAdapter?) : SessionFactory {

    override fun createSession(deviceConnector: Device): ConnectionTarget {
        return when (deviceConnector) {
            is Device.PairedDevice -> {
                ConnectionTarget.SocketFactoryTarget(
                    factory = SocketFactory.getDefault()
                )
            }
            is Device.ScannedDevice -> {
                ConnectionTarget.BluetoothTarget(
                    device = adapter.let {
                        // A null adapter fails here with IllegalArgumentException before any
                        // lookup by MAC.
                        require(it != null) { "This phone does not have Bluetooth module" }

                        it
                    }.getRemoteDevice(deviceConnector.mac)!!
                )
            }
        }
    }
}
