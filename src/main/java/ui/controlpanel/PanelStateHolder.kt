/*
 * Keeps one ActionHolder and one of the imported ControlPanelState in Compose state, each built
 * once with its default arguments when the holder is created.
 */
package ui.controlpanel

import androidx.compose.runtime.mutableStateOf
import controlcenter.welmeno.ControlPanelState
import scancontrol.ActionHolder

class PanelStateHolder {
    private val deviceState = mutableStateOf(ActionHolder())
    private val missionState = mutableStateOf(ControlPanelState())

    fun getDeviceState() = missionState.value

    fun getMissionState() = deviceState.value
}
