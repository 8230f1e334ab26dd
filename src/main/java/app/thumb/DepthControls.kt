package app.thumb

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.Stepper
import app.events3.DepthControlsState
import app.fishing.model.StepperState
import resources.AppStrings

/**
 * Displays the depth controls.
 * It contains the Depth label, with the current depth to the right in a stepper, and the color to
 * the far right. If [colorChangedEnabled] is true, then the color is below, on a separate row,
 * instead of to the far right.
 *
 * @param state contains all the data we might need to display
 * @param onIncrement invoked when the stepper increments
 * @param onDecrement invoked when the stepper decrements
 * @param onChangeColor invoked when the color is clicked
 * @param modifier optional Modifier modifier
 * @param colorChangedEnabled if true, then color switch will be present underneath the depth row
 */
@Composable
fun DepthControlsRow(
    state: DepthControlsState,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    onChangeColor: () -> Unit,
    modifier: Modifier = Modifier,
    colorChangedEnabled: Boolean = false
) {

    Column() {
        // The caller's modifier is applied to each row rather than to the Column, so both rows get
        // it along with the fixed 48dp height.
        Row(
            modifier = modifier.height(48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label always claims half of the row's available width, whatever the depth text
            // length.
            Text(
                text = stringResource(AppStrings.depthTitle),
                modifier = Modifier.fillMaxWidth(0.5f),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.subtitle1
            )
            // Weighted children are measured last, so this spacer takes only the width left over
            // and pushes the stepper and color to the right edge.
            Spacer(Modifier.weight(1f))
            // A fresh StepperState is built from the depth state on every recomposition.
            Stepper(
                state = StepperState(
                    topValue = state.depthText,
                    isStartButtonOn = state.incrementEnabled,
                    isEndButtonOn = state.decrementEnabled
                ),
                onIncrement,
                onDecrement
            )
            // This gap stays even when the color moves to its own row, so the stepper keeps the
            // same distance from the edge.
            Spacer(Modifier.width(16.dp))
            if (!colorChangedEnabled)
                AnimatedColorButton(
                    color = state.color,
                    modifier = Modifier.clickable(onClick = onChangeColor)
                )
        }
        // Exactly one color button is shown, and both placements invoke onChangeColor.
        if (colorChangedEnabled) {
            Row(
                modifier = modifier.height(48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(AppStrings.colorTitle),
                        modifier = Modifier.fillMaxWidth(0.5f),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.subtitle1
                )
                Spacer(Modifier.weight(1f))
                AnimatedColorButton(
                    color = state.color,
                    modifier = Modifier.clickable(onClick = onChangeColor)
                )
            }
        }
    }
}
