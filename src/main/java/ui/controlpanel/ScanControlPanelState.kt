/*
 * Singleton panel that stores the latest DeviceState given to onDevice or setDevice, starting from
 * NoneState. Because it is a data object, every caller shares this state.
 */
package ui.controlpanel

import androidx.compose.runtime.mutableStateOf
import app.device5.DeviceState

data object ScanControlPanelState : ControlPanelBase() {
    private val deviceState = mutableStateOf<DeviceState>(DeviceState.NoneState)
    /**
     * Starts false, and nothing here sets it, so isScanning returns false unless something else
     * changes it.
     */
    private val scanning = mutableStateOf(false)
    override fun onDevice(device: DeviceState) {
        setDevice(device)
    }

    fun setDevice(device: DeviceState) {
        deviceState.value = device
    }

    fun getDevice() = deviceState.value

    fun isScanning() = scanning.value

    override fun toString(): String {
        return "ScanControlPanelUiState"
    }
}
