package batterymanager

import device.battery.BatteryInfo
import kotlinx.coroutines.flow.StateFlow

/**
 * The phone's charging state and battery level, kept current between register and unregister.
 */
interface PhoneBatteryManager {
    val state: StateFlow<BatteryInfo>

    fun register()

    fun unregister()
}
