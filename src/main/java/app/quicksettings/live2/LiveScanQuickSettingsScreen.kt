/*
 * Draws the live scan's quick settings as a scrolling column of rows, each built from one part of
 * the view model's uiState and sending its changes back through dispatch as a FishFinderEvent. The
 * view model decides each row's visibility, selection and titles; this code only lays the rows out
 * in a fixed order and wires each callback to its event. SwitchRow and ToggleRow wrap the two
 * common row kinds in a Section that follows the state's isVisible.
 */
package app.quicksettings.live2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.ComponentSlider
import app.components.ComponentTextSwitch
import app.components.multiToggleButton
import app.fishing.model.ComponentMultiToggleButtonState
import app.fishing.model.OptionItem
import app.fishing.model.SwitchState
import app.quicksettings.history.Section
import sybedex.SybeDexNumberPicker
import ui.theme.AppColors
import ui.theme.spacerVertical

/** The live scan's quick settings drawer: a row for each setting that shows, each change sent to [viewModel]. */
@Composable
fun LiveScanQuickSettingsScreen(viewModel: LiveScanQuickSettingsViewModel) {
    // collectAsState recomposes the drawer whenever the view model replaces its state, starting
    // from the value the StateFlow holds at first composition.
    val state by viewModel.uiState.collectAsState()
    // dispatch launches its own coroutine in the view model, so each callback returns at once; the
    // stored result comes back through uiState.
    val dispatch = viewModel::dispatch
    // verticalScroll lets the rows run past the drawer's height; the slate background fills the
    // full width behind them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.colorSlate)
            .verticalScroll(rememberScrollState()),
    ) {
        spacerVertical(12.dp)
        // The sonar switch is visible only while the gadget's state is a DeviceState.WelmeNoState,
        // as buildState sets it.
        SwitchRow(state.sonarSwitchState) { dispatch(FishFinderEvent.ChangeSonarStatus(it)) }
        ToggleRow(state.sonarDisplayState) { dispatch(FishFinderEvent.OnVisualizationChanged(it)) }
        ToggleRow(state.iceDisplayState) { dispatch(FishFinderEvent.OnIceDisplayChanged(it)) }
        SwitchRow(state.verticalFlasherState) { dispatch(FishFinderEvent.OnVerticalFlasherStateChanged(it)) }
        ToggleRow(state.frequencyState) { dispatch(FishFinderEvent.OnFrequencyStateChanged(it)) }
        ToggleRow(state.chirpFrequencyState) { dispatch(FishFinderEvent.OnChirpFrequencyStateChanged(it)) }
        ToggleRow(state.iceFrequencyState) { dispatch(FishFinderEvent.OnIceFrequencyStateChanged(it)) }
        ToggleRow(state.colorPaletteState) { dispatch(FishFinderEvent.OnColorModeStateChanged(it)) }
        // Sliders and the depth picker have no row helper, so each is wrapped in its own Section
        // here.
        Section(visible = state.sensitivitySliderState.isVisible) {
            ComponentSlider(state = state.sensitivitySliderState) { dispatch(FishFinderEvent.OnSensitivityChanged(it)) }
        }
        SwitchRow(state.sybeDexSwitchState) { dispatch(FishFinderEvent.OnSybeDexStateChanged(it)) }
        // The picker reports value changes and bell toggles for each bound separately, so four
        // callbacks map onto four events.
        Section(visible = state.sybeDexNumberPickerState.isVisible) {
            SybeDexNumberPicker(
                state = state.sybeDexNumberPickerState,
                onMinValueChange = { dispatch(FishFinderEvent.OnMinDepthChanged(it)) },
                onMaxValueChange = { dispatch(FishFinderEvent.OnMaxDepthChanged(it)) },
                onMinDepthStateChange = { dispatch(FishFinderEvent.OnMinDepthBellIconClicked(it)) },
                onMaxDepthStateChange = { dispatch(FishFinderEvent.OnMaxDepthBellIconClicked(it)) },
            )
        }
        SwitchRow(state.autoShallowModeSwitchState) { dispatch(FishFinderEvent.OnAutoShallowStateChanged(it)) }
        SwitchRow(state.nightFishingSwitchState) { dispatch(FishFinderEvent.OnNightFishingStateChanged(it)) }
        SwitchRow(state.lowPowerModeSwitchState) { dispatch(FishFinderEvent.OnLowPowerModeStateChanged(it)) }
        SwitchRow(state.distanceToSonarSwitchState) { dispatch(FishFinderEvent.OnDistanceToSonarStateChanged(it)) }
        SwitchRow(state.fishIconsSwitchState) { dispatch(FishFinderEvent.OnShowFishIconsStateChanged(it)) }
        Section(visible = state.fishSizeSliderState.isVisible) {
            ComponentSlider(state = state.fishSizeSliderState) { dispatch(FishFinderEvent.OnFishIconSizeChanged(it)) }
        }
        ToggleRow(state.fishDepthSelectorState) { dispatch(FishFinderEvent.OnFishDepthChanged(it)) }
        SwitchRow(state.fishAlarmSwitchState) { dispatch(FishFinderEvent.OnFishAlarmStateChanged(it)) }
    }
}

/**
 * A switch row inside a Section driven by its state's isVisible, which buildState sets false, for
 * example, for the fish alarm in Ice mode.
 */
@Composable
private fun SwitchRow(state: SwitchState, onCheckedChange: (Boolean) -> Unit) {
    Section(visible = state.isVisible) {
        ComponentTextSwitch(state = state, onCheckedChange = onCheckedChange)
    }
}

/**
 * A row of options; onClicked gets the chosen option's id, which buildState makes equal to its
 * place in the row, such as 0 for low and 1 for high frequency.
 */
@Composable
private fun ToggleRow(state: ComponentMultiToggleButtonState<OptionItem>, onClicked: (Int) -> Unit) {
    Section(visible = state.isVisible) {
        multiToggleButton(state = state, onClicked = onClicked)
    }
}
