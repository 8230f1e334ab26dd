/*
 * Holds the dialog's visibility and device list in Compose state, so any composable reading them
 * recomposes on change. show sets the list before making the dialog visible, and hide clears
 * visibility before emptying the list.
 */
package whatsnew2

import androidx.compose.runtime.mutableStateOf
import app.device5.Device

class RecentDevicesUiState {

    private var _visible = mutableStateOf(false)
    private var _count = mutableStateOf(0)
    private var _devices = mutableStateOf(emptyList<Device>())

    val isVisible: Boolean get() = _visible.value
    val devices: List<Device> get() = _devices.value

    fun show(recentDevices: List<Device>) {
        _devices.value = recentDevices
        _visible.value = true
    }

    fun hide() {
        _visible.value = false
        _devices.value = emptyList()
    }
}
