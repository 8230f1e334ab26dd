/*
 * Carries the loaded devices as a List, and an empty list is a valid value.
 */
package app.event2

import app.device5.Device

data class OnRecentDevicesLoaded(val list: List<Device>)
