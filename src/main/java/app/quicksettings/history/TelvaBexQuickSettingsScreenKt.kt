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
import app.components.Slider
import app.components.multiToggleButton
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.spacerVertical

@Composable
fun TelvaBexQuickSettingsScreen(viewModel: TelvaBexQuickSettingsViewModel) {
    // Created here and passed down, so the Impl holds no state of its own and the scroll position
    // survives recomposition.
    val scrollState = rememberScrollState()
    // Each callback wraps the raw value in its matching action. The Impl never touches the view
    // model.
    TelvaBexQuickSettingsScreenImpl(
        state = viewModel.uiState.collectAsState(),
        scrollState = scrollState,
        onPlaybackSpeedChange = { viewModel.dispatch(HistoryQuickSettingsAction.PlaybackSpeedChanged(it)) },
        onSensitivityValueChange = { viewModel.dispatch(HistoryQuickSettingsAction.SensitivityChanged(it)) },
        onColorModeValueChange = { viewModel.dispatch(HistoryQuickSettingsAction.ColorModeChanged(it)) },
        onFishIconsDisplayValueChange = { viewModel.dispatch(HistoryQuickSettingsAction.FishIconsChanged(it)) },
        onFishSizeValueChange = { viewModel.dispatch(HistoryQuickSettingsAction.FishSizeChanged(it)) },
        onFishDepthDisplayValueChange = { viewModel.dispatch(HistoryQuickSettingsAction.DepthModeChanged(it)) }
    )
}

@Composable
fun TelvaBexQuickSettingsScreenImpl(
    state: State<HistoryQuickSettingsState>,
    scrollState: ScrollState,
    onPlaybackSpeedChange: (Int) -> Unit,
    onSensitivityValueChange: (Float) -> Unit,
    onColorModeValueChange: (Int) -> Unit,
    onFishIconsDisplayValueChange: (Boolean) -> Unit,
    onFishSizeValueChange: (Float) -> Unit,
    onFishDepthDisplayValueChange: (Int) -> Unit
) {

    // Each slice reads state.value inside derivedStateOf. The composable then recomposes only when
    // that slice's value changes, not on every emission of the whole state.
    val playbackSpeedState by remember { derivedStateOf { state.value.playbackSpeedState } }
    val sensitivitySliderState by remember { derivedStateOf { state.value.sensitivitySliderState } }
    val colorPaletteState by remember { derivedStateOf { state.value.colorPaletteState } }
    val fishIconsSwitchState by remember { derivedStateOf { state.value.fishIconsSwitchState } }
    val fishSizeSliderState by remember { derivedStateOf { state.value.fishSizeSliderState } }
    val fishDepthSelectorState by remember { derivedStateOf { state.value.fishDepthSelectorState } }

    // Applied on the root column so the test-tags-as-resource-id flag covers the tagged slider and
    // switch below. mergeDescendants is false, so each child keeps its own semantics node.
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
        // Section draws a separator under its content and hides it with the content. The last
        // three rows use AnimatedVisibility directly, so they get no separator.
        Section(visible = playbackSpeedState.isVisible) {
            multiToggleButton(item = playbackSpeedState, onValueChange = onPlaybackSpeedChange)
        }
        Section(visible = sensitivitySliderState.isVisible) {
            Slider(
                item = sensitivitySliderState,
                modifier = Modifier.semantics(false, SensitivitySeekBarTagSetter),
                onValueChange = onSensitivityValueChange
            )
        }
        Section(visible = colorPaletteState.isVisible) {
            multiToggleButton(item = colorPaletteState, onValueChange = onColorModeValueChange)
        }
        AnimatedVisibility(visible = fishIconsSwitchState.isVisible) {
            ComponentTextSwitch(
                item = fishIconsSwitchState,
                modifier = Modifier.semantics(false, ShowFishIconsSwitchTagSetter),
                onValueChange = onFishIconsDisplayValueChange,
                textWeight = FontWeight.Medium,
                maxLines = 1
            )
        }
        AnimatedVisibility(visible = fishSizeSliderState.isVisible) {
            Slider(
                item = fishSizeSliderState,
                subtitleStyle = MaterialTheme.typography.subtitle1,
                modifier = Modifier.semantics(false, FishSizeSeekBarTagSetter),
                onValueChange = onFishSizeValueChange
            )
        }

        AnimatedVisibility(visible = fishDepthSelectorState.isVisible) {
            multiToggleButton(item = fishDepthSelectorState, onValueChange = onFishDepthDisplayValueChange)
        }
    }
}

/**
 * Content plus trailing separator, shown and hidden together as one animated block.
 */
@Composable
fun Section(visible: Boolean, content: @Composable ColumnScope.() -> Unit) {
    AnimatedVisibility(visible = visible) {
        Column(modifier = Modifier.fillMaxWidth(), content = {
            content()
            HorizontalSeparator(modifier = Modifier.padding(horizontal = AppDimens.padding))
        })
    }
}
