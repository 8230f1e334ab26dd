/*
 * Draws a 72dp-high column with the formatted current value right-aligned above a red slider, both
 * read from a SliderFilterState. The state supplies the selected value, the upper bound and the
 * enabled flag. The composable keeps no state of its own, so a drag reaches the caller only
 * through onValueChange. The thumb and the text change only after the caller updates the state and
 * recomposition follows.
 */
package marks.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.filter.state.SliderFilterState
import app.ui.format.SliderUtils
import ui.theme.AppColors

/**
 * The default listener discards every change, so a slider with no supplied callback stays visually
 * fixed at the state's selected value.
 */
@Composable
fun FilterSlider(
    state: SliderFilterState,
    onValueChange: (Float) -> Unit = FilterSliderNoOpListener.instance,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Slider value display
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text is formatted by an extension that is in scope only inside the SliderUtils
            // receiver.
            Text(
                text = with(SliderUtils) { state.sliderState.getFormattedValue() },
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.subtitle1
            )
        }
        // Slider component
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        )
        {
            // The range always starts at zero, so a maxValue of 10 gives 0f..10f; the selected
            // value is passed through unchanged.
            Slider(
                value = state.sliderState.selectedValue,
                onValueChange = { onValueChange(it) },
                colors = SliderDefaults.colors(
                    thumbColor = AppColors.appColorRed,
                    activeTrackColor = AppColors.appColorRed,
                    inactiveTrackColor = AppColors.appColorRed.copy(alpha = 0.5f),
                ),
                enabled = state.isEnabled,
                valueRange = 0f..state.sliderState.maxValue
            )
        }
    }
}
