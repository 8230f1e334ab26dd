/*
 * Battery level as a fraction of 1, NaN by default, plus the charging flag.
 */
package battery.ui

data class BatteryState(val percentage: Float = Float.NaN, val isCharging: Boolean = false)
