/*
 * Holds phone battery display state; a level of -1 is shown as "--".
 */
package app.math2

data class BatteryViewState(
    val batteryLevel: Int = -1,
    val isCharging: Boolean = false,
) {
    fun getBatteryText() = if (batteryLevel == -1) "--" else batteryLevel.toString()
}
