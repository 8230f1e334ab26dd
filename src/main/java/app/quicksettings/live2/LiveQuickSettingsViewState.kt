/*
 * Holds one immutable snapshot of every value the live quick-settings controls display: plain on
 * and enabled flags, plus a switch, slider, toggle-group or SybeDex picker state per control. Each
 * change produces a whole new instance instead of changing fields in place.
 */
package app.quicksettings.live2

import app.fishing.model.ComponentMultiToggleButtonState
import app.fishing.model.ComponentSliderState
import app.fishing.model.OptionItem
import app.fishing.model.SwitchState
import sybedex.SybeDexState

/**
 * Being a data class, equals and hashCode cover every constructor property, so a copy() that
 * changes any single control's state compares unequal to the previous snapshot.
 */
data class LiveQuickSettingsViewState(
    val isSonarOn: Boolean,
    val isEnabled: Boolean,
    val sonarSwitchState: SwitchState,
    val sonarDisplayState: ComponentMultiToggleButtonState<OptionItem>,
    val iceDisplayState: ComponentMultiToggleButtonState<OptionItem>,

    val verticalFlasherState: SwitchState,
    val frequencyState: ComponentMultiToggleButtonState<OptionItem>,
    val chirpFrequencyState: ComponentMultiToggleButtonState<OptionItem>,
    val iceFrequencyState: ComponentMultiToggleButtonState<OptionItem>,

    val colorPaletteState: ComponentMultiToggleButtonState<OptionItem>,
    val sensitivitySliderState: ComponentSliderState,

    val sybeDexSwitchState: SwitchState,
    val sybeDexNumberPickerState: SybeDexState,

    val autoShallowModeSwitchState: SwitchState,
    val nightFishingSwitchState: SwitchState,
    val lowPowerModeSwitchState: SwitchState,
    val distanceToSonarSwitchState: SwitchState,

    val fishIconsSwitchState: SwitchState,
    val fishSizeSliderState: ComponentSliderState,
    val fishDepthSelectorState: ComponentMultiToggleButtonState<OptionItem>,
    val fishAlarmSwitchState: SwitchState,
)
