/*
 * Wraps a DeviceUuid so a changed device id travels as one event.
 */
package app.event2

import app.device4.DeviceUuid

data class OnDeviceIdChanged(
    val value: DeviceUuid,
)
