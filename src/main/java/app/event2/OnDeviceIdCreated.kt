/*
 * Wraps a DeviceUuid; differs from OnDeviceIdChanged only by its class type.
 */
package app.event2

import app.device4.DeviceUuid

data class OnDeviceIdCreated(
    val value: DeviceUuid,
)
