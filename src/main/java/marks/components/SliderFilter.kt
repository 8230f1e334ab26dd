/*
 * Shows a single-value slider filter under a header. The header's button is on only while the
 * chosen value is below the slider maximum. The header state is kept across recompositions and
 * rebuilt only when the state or the click callback changes.
 */
package marks.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.filter.state.FilterHeaderState
import app.filter.state.SliderFilterState

@Composable
fun SliderFilter(
    state: SliderFilterState,
    onButtonClick: () -> Unit = {},
    onValueChange: (Float) -> Unit = {}
) {
    // For example, maxValue 100 with selectedValue 40 enables the button, and selectedValue 100
    // disables it.
    val filterHeaderState = remember(state, onButtonClick) {
        FilterHeaderState(
            title = state.title,
            buttonEnabled = state.sliderState.selectedValue < state.sliderState.maxValue
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FilterHeaderContent(filterHeaderState, onButtonClick)
        // Gets the whole filter state rather than only sliderState, and reports each move through
        // onValueChange.
        FilterSlider(state, onValueChange)
    }
}
