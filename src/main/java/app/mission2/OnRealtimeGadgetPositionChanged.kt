/*
 * Live position update for a device; direction is optional and defaults to null.
 */
package app.mission2

import app.device5.DeviceState

data class OnRealtimeGadgetPositionChanged(val device: DeviceState, val latitude: Double, val longitude: Double, val direction: Int? = null)
