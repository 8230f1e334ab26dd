/*
 * Builds a range-slider filter panel from one RangeSliderFilterState: a header with a button, the
 * range slider, and an optional text switch. The switch's checked flag feeds both the header
 * button and the slider's enabled flag. Toggling the switch therefore changes the whole panel on
 * the next recomposition.
 */
package marks.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.filter.state.RangeSliderFilterState
import app.filter.state.FilterHeaderState

@Composable
fun RangeSliderFilter(
    state: RangeSliderFilterState,
    onButtonClick: () -> Unit = {},
    onRangeChange: (ClosedFloatingPointRange<Float>) -> Unit = {},
    onTextSwitchChange: (Boolean) -> Unit = {}
) {
    // The header button turns on when the slider reports a changed selection or the switch is
    // checked. With neither, it stays disabled.
    val filterHeaderState = FilterHeaderState(
        title = state.title,
        buttonEnabled = state.rangeSliderState.isSelectionChanged ||
            state.textSwitchState.isChecked
    )

    val textSwitchState = state.textSwitchState.copy(
        isChecked = state.textSwitchState.isChecked,
        isEnabled = state.textSwitchState.isEnabled
    )

    // The range slider is disabled while the switch is checked
    val rangeSliderState = state.rangeSliderState.copy(
        isEnabled = !state.textSwitchState.isChecked && state.rangeSliderState.isEnabled
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FilterHeaderContent(filterHeaderState, onButtonClick)
        // Takes the adjusted copy, so a checked switch disables the slider even when
        // state.rangeSliderState.isEnabled is true.
        FilterRangeSlider(rangeSliderState, onRangeChange)
        // A hidden switch is not drawn, but its isChecked still disables the slider and enables
        // the header button.
        if (state.textSwitchState.isShown) {
            TextSwitch(textSwitchState, onTextSwitchChange)
        }
    }
}
