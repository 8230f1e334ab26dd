/*
 * Holds the quick-settings screen state for history playback: playback speed, color palette,
 * sensitivity, fish icons, fish size and fish depth.
 */
package app.quicksettings.history

import app.fishing.model.ComponentMultiToggleButtonState
import app.fishing.model.ComponentSliderState
import app.fishing.model.OptionItem
import app.fishing.model.SwitchState

/**
 * Every default starts empty: toggle groups have no options at index 0, and both sliders sit at 0f
 * and are disabled until real values replace them.
 */
data class HistoryQuickSettingsViewState(
    val playbackSpeedState: ComponentMultiToggleButtonState<OptionItem> =
        ComponentMultiToggleButtonState(true, true, "", 0, emptyList()),
    val colorPaletteState: ComponentMultiToggleButtonState<OptionItem> =
        ComponentMultiToggleButtonState(true, true, "", 0, emptyList()),
    val sensitivitySliderState: ComponentSliderState = ComponentSliderState("", "", 0f, enabled = false),
    val fishIconsSwitchState: SwitchState = SwitchState(""),
    val fishSizeSliderState: ComponentSliderState = ComponentSliderState("", "", 0f, enabled = false),
    val fishDepthSelectorState: ComponentMultiToggleButtonState<OptionItem> =
        ComponentMultiToggleButtonState(true, true, "", 0, emptyList()),
)
