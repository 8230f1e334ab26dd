/*
 * Draws a scrolling column of history quick-settings controls and sends each user change back to a
 * view model as an event. The outer composable collects the view model's state and wires six
 * callbacks. The inner composable derives each control's sub-state, shows or hides each control
 * with an animation, and never changes state itself. Changes come back only as new state from the
 * view model.
 */
package app.quicksettings.history

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.components.ComponentTextSwitch
import app.components.HorizontalSeparator
import app.components.ComponentSlider
import app.components.multiToggleButton
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.spacerVertical

/**
 * Entry point that binds the screen to the view model; collectAsState keeps the state subscription
 * for as long as this composable stays in composition.
 */
@Composable
fun TelvaBexQuickSettingsScreen(viewModel: TelvaBexQuickSettingsViewModel) {
    // Remembered here and passed down, so the scroll position survives recomposition; the inner
    // composable only uses it.
    val scrollState = rememberScrollState()
    // Each callback wraps the raw control value in the matching HistoryQuickSettingsEvent and
    // hands it to dispatch.
    TelvaBexQuickSettingsScreenImpl(
        state = viewModel.uiState.collectAsState(),
        scrollState = scrollState,
        onPlaybackSpeedChange = { viewModel.dispatch(HistoryQuickSettingsEvent.PlaybackSpeed(it)) },
        onSensitivityValueChange = { viewModel.dispatch(HistoryQuickSettingsEvent.Sensitivity(it)) },
        onColorModeValueChange = { viewModel.dispatch(HistoryQuickSettingsEvent.ColorMode(it)) },
        onFishIconsDisplayValueChange = { viewModel.dispatch(HistoryQuickSettingsEvent.ShowFishIcons(it)) },
        onFishSizeValueChange = { viewModel.dispatch(HistoryQuickSettingsEvent.FishSize(it)) },
        onFishDepthDisplayValueChange = { viewModel.dispatch(HistoryQuickSettingsEvent.DepthMode(it)) }
    )
}

/**
 * Takes the State holder rather than its value, so the reads below happen inside derivedStateOf.
 */
@Composable
fun TelvaBexQuickSettingsScreenImpl(
    state: State<HistoryQuickSettingsViewState>,
    scrollState: ScrollState,
    onPlaybackSpeedChange: (Int) -> Unit,
    onSensitivityValueChange: (Float) -> Unit,
    onColorModeValueChange: (Int) -> Unit,
    onFishIconsDisplayValueChange: (Boolean) -> Unit,
    onFishSizeValueChange: (Float) -> Unit,
    onFishDepthDisplayValueChange: (Int) -> Unit
) {

    // Each derived read is invalidated only when that property's value changes, not every time the
    // whole view state is replaced; a new state that changes only the fish size slider leaves this
    // value equal.
    val playbackSpeedState by remember { derivedStateOf { state.value.playbackSpeedState } }
    val sensitivitySliderState by remember { derivedStateOf { state.value.sensitivitySliderState } }
    val colorPaletteState by remember { derivedStateOf { state.value.colorPaletteState } }
    val fishIconsSwitchState by remember { derivedStateOf { state.value.fishIconsSwitchState } }
    val fishSizeSliderState by remember { derivedStateOf { state.value.fishSizeSliderState } }
    val fishDepthSelectorState by remember { derivedStateOf { state.value.fishDepthSelectorState } }

    // Root column fills the width, scrolls vertically and enables resource-id test tags for all
    // controls inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.colorSlate)
            .verticalScroll(scrollState)
            .semantics(false, TestTagsResourceIdSetter),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        spacerVertical(12.dp)
        // Controls wrapped in Section get a separator line below them; the last three controls use
        // AnimatedVisibility directly and get no separator.
        Section(visible = playbackSpeedState.isVisible) {
            multiToggleButton(state = playbackSpeedState, onClicked = onPlaybackSpeedChange)
        }
        Section(visible = sensitivitySliderState.isVisible) {
            ComponentSlider(
                state = sensitivitySliderState,
                modifier = Modifier.semantics(false, SensitivitySeekBarTagSetter),
                onValueChanged = onSensitivityValueChange
            )
        }
        Section(visible = colorPaletteState.isVisible) {
            multiToggleButton(state = colorPaletteState, onClicked = onColorModeValueChange)
        }
        AnimatedVisibility(visible = fishIconsSwitchState.isVisible) {
            ComponentTextSwitch(
                state = fishIconsSwitchState,
                modifier = Modifier.semantics(false, ShowFishIconsSwitchTagSetter),
                onCheckedChange = onFishIconsDisplayValueChange,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
        }
        AnimatedVisibility(visible = fishSizeSliderState.isVisible) {
            ComponentSlider(
                state = fishSizeSliderState,
                valueStyle = MaterialTheme.typography.subtitle1,
                modifier = Modifier.semantics(false, FishSizeSeekBarTagSetter),
                onValueChanged = onFishSizeValueChange
            )
        }

        AnimatedVisibility(visible = fishDepthSelectorState.isVisible) {
            multiToggleButton(state = fishDepthSelectorState, onClicked = onFishDepthDisplayValueChange)
        }
    }
}

/**
 * Animated block that shows its content followed by a padded horizontal separator.
 */
@Composable
fun Section(visible: Boolean, content: @Composable ColumnScope.() -> Unit) {
    AnimatedVisibility(visible = visible) {
        // The separator sits inside the animated column, so it appears and disappears together
        // with the content.
        Column(modifier = Modifier.fillMaxWidth(), content = {
            content()
            HorizontalSeparator(modifier = Modifier.padding(horizontal = AppDimens.padding))
        })
    }
}
