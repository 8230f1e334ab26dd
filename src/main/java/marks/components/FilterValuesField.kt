/*
 * Draws a filter's from and to values as two equal outlined fields side by side, each labelled by
 * the string resource in its state. The composable holds no state of its own. A tap is handed to
 * the caller's callback, and the shown text changes only when the caller passes in new
 * FilterValueFieldState values.
 */
package marks.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.defaultOutlinedTextFieldColors
import app.filter.state.FilterValueFieldState
import ui.theme.AppColors
import ui.theme.Spacers
import ui.theme.captionStyle
import ui.theme.subtitle2Style

// Both fields are disabled text fields; input happens only through the click callbacks
@Composable
fun FilterValuesField(
    from: FilterValueFieldState,
    to: FilterValueFieldState,
    fromClicked: () -> Unit,
    toClicked: () -> Unit
) {
    // Fixed 64dp height with top alignment keeps both fields on the same baseline, whether or not
    // their labels float.
    Row(
        modifier = Modifier
            .height(64.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Because the field is disabled, it ignores input, so the clickable modifier is what
        // receives the tap. Setting indication to null removes the ripple. The remembered
        // interaction source stays the same across recompositions. Weight 0.5 on both fields
        // splits the width left after the spacer, so on a 360dp row each field gets (360 − 8) / 2
        // = 176dp.
        OutlinedTextField(
            value = from.text,
            onValueChange = { },
            modifier = Modifier
                .weight(0.5f)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = fromClicked
                ),
            enabled = false,
            readOnly = true,
            textStyle = subtitle2Style,
            label = {
                Text(
                    text = stringResource(from.label),
                    color = AppColors.colorSilver,
                    style = captionStyle
                )
            },
            singleLine = true,
            shape = RoundedCornerShape(4.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                disabledTextColor = MaterialTheme.colors.onPrimary,
                unfocusedBorderColor = AppColors.colorSilver
            )
        )
        // Gap of 8dp between the two fields; it is subtracted before the weights share the width.
        Spacers.spacerHorizontal(8.dp)
        // Mirrors the from field but reads the to state and calls toClicked. Its colours come from
        // the app's defaultOutlinedTextFieldColors helper with the same disabled text and
        // unfocused border overrides. Without disabledTextColor, the value would be drawn in the
        // dimmed colour used for disabled text.
        OutlinedTextField(
            value = to.text,
            onValueChange = { },
            modifier = Modifier
                .weight(0.5f)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = toClicked
                ),
            enabled = false,
            readOnly = true,
            textStyle = subtitle2Style,
            label = {
                Text(
                    text = stringResource(to.label),
                    color = AppColors.colorSilver,
                    style = captionStyle
                )
            },
            singleLine = true,
            shape = RoundedCornerShape(4.dp),
            colors = defaultOutlinedTextFieldColors(
                disabledTextColor = MaterialTheme.colors.onPrimary,
                unfocusedBorderColor = AppColors.colorSilver
            )
        )
    }
}
