/*
 * Mirrors a WelmeNo device snapshot into observable Compose state for the control panel.
 * updateFromDevice overwrites all eight fields from one DeviceState.WelmeNoState. Until it first
 * runs, the flaps stay None and power stays Off.
 */
package controlcenter.welmeno

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.boat.GpsFix
import app.device5.DeviceState
import battery.ui.BatteryState

class WelmeNoControlState {
    var leftFlapState by mutableStateOf(FlapState.None)
    var rightFlapState by mutableStateOf(FlapState.None)
    var bottomFlapState by mutableStateOf(FlapState.None)

    // Open only when none of the flaps is closed
    var combinedFlapState by mutableStateOf(FlapState.None)

    var fix3dEnabled by mutableStateOf(false)

    var primarySlider by mutableStateOf(BatteryState())
    var secondarySlider by mutableStateOf(BatteryState())
    var powerState by mutableStateOf(PowerState.Off)

    /**
     * A fired flag maps to Open and an unfired one to Closed, so None remains only until the first
     * update.
     */
    fun Boolean.toFlapState() = if (this) FlapState.Open else FlapState.Closed
    fun Boolean.toPowerState() = if (this) PowerState.On else PowerState.Off

    fun updateFromDevice(device: DeviceState.WelmeNoState) {
        leftFlapState = device.wasLeftHopperFired.toFlapState()
        rightFlapState = device.wasRightHopperFired.toFlapState()
        bottomFlapState = device.wasHooksFired.toFlapState()

        // The combined state is Open only if all three were fired. For example, left and right
        // fired but hooks not gives Closed.
        val hopperClosed = listOf(leftFlapState, rightFlapState, bottomFlapState).any { it == FlapState.Closed }
        combinedFlapState = hopperClosed.not().toFlapState()

        fix3dEnabled = device.isBoatInWater && !device.isBoatAtHomePoint && device.isHomePointSet && device.gpsStatus == GpsFix.FIX_3D

        // Levels are divided by 100, so a boat level of 75 becomes 0.75.
        primarySlider = BatteryState(device.boatBatteryLevel / 100f, device.isBoatCharging)
        secondarySlider = BatteryState(device.controllerBatteryLevel / 100f, device.isControllerCharging)
        powerState = device.isStealthModeOn.toPowerState()
    }
}
