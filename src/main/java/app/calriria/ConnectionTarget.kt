package app.calriria

import android.bluetooth.BluetoothDevice
import javax.net.SocketFactory

/**
 * WelmeNoConnection.exchange accepts only SocketFactoryTarget and throws for BluetoothTarget.
 */
sealed class ConnectionTarget {
    class BluetoothTarget(val device: BluetoothDevice) : ConnectionTarget()
    class SocketFactoryTarget(val factory: SocketFactory) : ConnectionTarget()
}
