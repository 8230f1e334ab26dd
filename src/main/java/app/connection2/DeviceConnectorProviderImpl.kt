/*
 * Turns a connectivity frame into a device: a connected-event becomes a paired device and an
 * available-event a scanned device. Any other frame yields null, so callers must handle the null
 * case.
 */
package app.connection2

import connectivity.Frame
import connectivity.WifiAvailableEvent
import connectivity.WifiConnectedEvent
import app.device5.Device

class DeviceConnectorProviderImpl : CommandFactory {

    override fun createCommand(connectionState: Frame): Device? {
        return when (connectionState) {
            is WifiConnectedEvent -> Device.PairedDevice(
                macAddress = connectionState.mac,
                name = connectionState.name
            )
            is WifiAvailableEvent -> Device.ScannedDevice(
                name = connectionState.name,
                macAddress = connectionState.mac
            )
            else -> null
        }
    }
}
