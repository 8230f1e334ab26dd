package app.quicksettings.history

import app.fishing.model.ComponentMultiToggleButtonState
import app.fishing.model.ComponentSliderState
import app.fishing.model.SwitchState

/**
 * Every field defaults to empty labels and a zero index or value, with sliders disabled, so a
 * no-argument instance can serve as initial state.
 */
data class HistoryQuickSettingsViewState(
    val playbackSpeedState: ComponentMultiToggleButtonState =
        ComponentMultiToggleButtonState(true, true, "", 0, emptyList()),
    val colorPaletteState: ComponentMultiToggleButtonState =
        ComponentMultiToggleButtonState(true, true, "", 0, emptyList()),
    val sensitivitySliderState: ComponentSliderState = ComponentSliderState("", "", 0f, isEnabled = false),
    val fishIconsSwitchState: SwitchState = SwitchState(""),
    val fishSizeSliderState: ComponentSliderState = ComponentSliderState("", "", 0f, isEnabled = false),
    val fishDepthSelectorState: ComponentMultiToggleButtonState =
        ComponentMultiToggleButtonState(true, true, "", 0, emptyList()),
)
