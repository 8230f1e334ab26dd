/*
 * Models an emergency condition as an immutable value. Preset constants cover the default,
 * weak-signal and stuck cases, and two factories build battery states that carry level and
 * home-point data.
 */
package app.quadadex

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

data class WelmeNoEmergencyState(
    val type: EmergencyType = EmergencyType.None,
    val cancellable: Boolean,
    val overridable: Boolean,
    val overridden: Boolean = false,
    val batteryLevel: Int = Int.MIN_VALUE,
    val isAtHomePoint: Boolean = false,
    val isEmergencyAutopilotActive: Boolean = false,
    val timeTillEmergency: Duration = Duration.INFINITE) {


    companion object {
        /**
         * Only the controller-battery factory uses this, as its countdown; every other state keeps
         * an infinite timeTillEmergency.
         */
        val TIMEOUT = 15.seconds
        val DEFAULT = WelmeNoEmergencyState(cancellable = false, overridable = false)
        val WEAK_SIGNAL_STATE = WelmeNoEmergencyState(type = EmergencyType.WeakSignal, cancellable = false, overridable = false)
        val STUCK_STATE = WelmeNoEmergencyState(type = EmergencyType.Stuck, cancellable = false, overridable = false)

        /**
         * Boat-battery states can be overridden but not cancelled, and they keep the infinite
         * countdown.
         */
        fun createLowBoatBatteryState(
            batteryLevel: Int,
            isAtHomePoint: Boolean,
            overridden: Boolean) =

            WelmeNoEmergencyState(
                type = EmergencyType.LowBoatBattery,
                cancellable = false,
                overridable = true,
                overridden = overridden,
                batteryLevel = batteryLevel,
                isAtHomePoint = isAtHomePoint)

        /**
         * The reverse of the boat case: cancellable, not overridable, and counting down from
         * TIMEOUT, which is 15 seconds.
         */
        fun createLowControllerBatteryState(
            batteryLevel: Int,
            isAtHomePoint: Boolean,
            overridden: Boolean) =

            WelmeNoEmergencyState(
                type = EmergencyType.LowControllerBattery,
                cancellable = true,
                overridable = false,
                overridden = overridden,
                batteryLevel = batteryLevel,
                isAtHomePoint = isAtHomePoint,
                timeTillEmergency = TIMEOUT
            )
    }
}
