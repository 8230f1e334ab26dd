/*
 * Panel state that groups a route sub-state and a function-control sub-state with its own
 * Compose-backed flags, mileage and visibility switches. Device updates reach both sub-states
 * through onDevice. Mission type, speed, elapsed time and the mission flag are forwarded to the
 * route sub-state. The other setters only write the local flags.
 */
package ui.controlpanel

import androidx.compose.runtime.mutableStateOf
import app.quadadex.WelmeNoMileage
import app.quadadex.WelmeNoMissionType
import app.boat.BoatMode
import app.device5.DeviceState
import controlcenter.welmeno.WelmeNoControlState
import controlcenter.welmeno.RouteUiState

class ControlPanelState(
    val missionControlPanelState: RouteUiState = RouteUiState(),
    val functionsControlPanelState: WelmeNoControlState = WelmeNoControlState(),
) : ControlPanelBase() {

    /**
     * Separate from the flag kept by ControlPanelBase: isActive2 and setActive2 use this one,
     * while the inherited isActive and setActive use the base flag.
     */
    private val isActive = mutableStateOf(false)
    private val isMissionActive = mutableStateOf(false)
    private val isFunctionsActive = mutableStateOf(false)
    /**
     * Starts at zero and changes only through setMileage or updateMileage.
     */
    private val mileage = mutableStateOf(WelmeNoMileage.zero())

    // Additional panel states
    private val isDialogVisible = mutableStateOf(false)
    /**
     * The menu starts visible, while the dialog, scanning and the other flags start false.
     */
    private val isMenuVisible = mutableStateOf(true)
    private val isScanning = mutableStateOf(false)

    fun selectMissionType(type: WelmeNoMissionType, pos: BoatMode) {
        missionControlPanelState.updateRouteKind(type, pos)
    }

    fun setMenuOpen(menuOpen: Boolean) = setMenuVisible(menuOpen)

    override fun onDevice(device: DeviceState) {
        // Only WelmeNoState updates reach the sub-states, and any other DeviceState is ignored.
        if (device is DeviceState.WelmeNoState) {
            missionControlPanelState.updateFromDevice(device)
            functionsControlPanelState.updateFromDevice(device)
        }
    }

    fun getFunctionsControl(): WelmeNoControlState {
        return functionsControlPanelState
    }

    fun getMileage(): WelmeNoMileage {
        return mileage.value
    }

    fun getMissionControl(): RouteUiState {
        return missionControlPanelState
    }

    fun isActive2(): Boolean {
        return isActive.value
    }

    fun isMissionActive(): Boolean {
        return isMissionActive.value
    }

    fun isFunctionsActive(): Boolean {
        return isFunctionsActive.value
    }

    fun isDialogVisible(): Boolean {
        return isDialogVisible.value
    }

    fun isScanning(): Boolean {
        return isScanning.value
    }

    fun isMenuVisible(): Boolean {
        return isMenuVisible.value
    }

    fun setActive2(value: Boolean) {
        isActive.value = value
    }

    fun setMissionActive(value: Boolean) {
        isMissionActive.value = value
    }

    fun setFunctionsActive(value: Boolean) {
        isFunctionsActive.value = value
    }

    fun setMileage(value: WelmeNoMileage) {
        mileage.value = value
    }

    fun setDialogVisible(value: Boolean) {
        isDialogVisible.value = value
    }

    fun setScanning(value: Boolean) {
        isScanning.value = value
    }

    fun setMenuVisible(value: Boolean) {
        isMenuVisible.value = value
    }

    fun toggleScanning() {
        setFunctionsActive(!isFunctionsActive())
    }

    fun setPanelStates(
        missionActive: Boolean,
        dialogVisible: Boolean,
        scanning: Boolean
    ) {
        setMissionActive(missionActive)
        setDialogVisible(dialogVisible)
        setScanning(scanning)
        // Active when a mission runs or scanning is on, and dialog visibility plays no part. For
        // example, missionActive=false and scanning=true give true, while false and false give
        // false.
        setActive2(missionActive || scanning)
    }

    fun updateMileage(mileage: WelmeNoMileage) {
        setMileage(mileage)
    }

    fun updateMissionLocation(
        speed: Float,
        elapsedTime: Long
    ) {
        missionControlPanelState.setSpeedAndElapsedTime(speed, elapsedTime)
    }

    fun setMissionFlag(value: Boolean) {
        missionControlPanelState.updateActive(value)
    }
}
