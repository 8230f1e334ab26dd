/*
 * Renders a labelled slider from a ComponentSliderState: an optional title and value row sits
 * above a Material Slider whose range, step count, colors and enabled flag all come from the
 * state. The thumb position lives in a local remembered value seeded from state.value. Each drag
 * writes that local value first and then reports it through onValueChanged, so the thumb moves
 * even before the caller sends back a new state. The caller owns state.value, and when it
 * recomposes with a different value the remembered value is rebuilt from it.
 */
package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.fishing.model.ComponentSliderState
import ui.theme.AppColors
import ui.theme.AppDimens

@Composable
fun ComponentSlider(
    state: ComponentSliderState,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = MaterialTheme.typography.subtitle1,
    titleWeight: FontWeight = FontWeight.Normal,
    valueStyle: TextStyle = MaterialTheme.typography.subtitle1,
    valueWeight: FontWeight = FontWeight.Normal,
    onValueChanged: (Float) -> Unit
){

    // The 72dp minimum height keeps the component the same height when textVisible is false and
    // only the slider is drawn.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 72.dp)
            .padding(horizontal = AppDimens.padding, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        // Both labels share this color: full white when enabled, white at 30% alpha when disabled;
        // the slider's own disabled look comes from disabledThumbColor instead.
        val textColor = if(state.enabled) AppColors.colorWhite else AppColors.colorWhite.copy(alpha = 0.3f)
        // When textVisible is false the label row is left out of composition entirely, so it takes
        // no space beyond the Column's minimum height.
        if(state.textVisible){
            // SpaceBetween pins the title to the start edge and the value text to the end edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The title is kept to one unwrapped line and ellipsized, so a long title cannot
                // push the row taller.
                Text(
                    text = state.title,
                    color = textColor,
                    fontWeight = titleWeight,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = titleStyle,
                )
                // The "value_label" tag with mergeDescendants false keeps this text its own
                // semantics node, so UI tests can find it by tag.
                Text(
                    text = state.valueText,
                    modifier = Modifier.semantics(mergeDescendants = false) { testTag = "value_label" },
                    color = textColor,
                    fontWeight = valueWeight,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = valueStyle,
                )
            }
        }

        // With steps == 0 the local value is keyed on state.value, so an outside change to
        // state.value resets the thumb. With steps > 0 it is keyed on state.value in the same way.
        val rememberLabel = if(state.steps == 0) {
            // update state
            remember(state.value) {
                mutableStateOf(state.value)
            }
        }else{
            remember(state.value) {
                mutableStateOf(state.value)
            }
        }
        // Steps counts the stops strictly between the ends, e.g. from 0, to 10, steps 4 gives
        // thumb stops at 0, 2, 4, 6, 8 and 10.
        Slider(
            value = rememberLabel.value,
            onValueChange = {
                rememberLabel.value = it
                onValueChanged(it)
            },
            modifier = Modifier
                .sizeIn(maxHeight = 28.dp)
                .semantics(mergeDescendants = false) { testTag = "slider" },
            enabled = state.enabled,
            valueRange = state.from..state.to,
            /**
             * If greater than 0, specifies the number of discrete values, evenly distributed
             * between across the whole value range. If 0, any value from the range specified is
             * allowed
             */
            steps = state.steps,
            colors = SliderDefaults.colors(
                thumbColor = state.thumbColor,
                disabledThumbColor = state.disabledThumbColor,
                activeTrackColor = state.activeTrackColor,
                inactiveTrackColor = state.inactiveTrackColor,
            ),
        )
    }

}
