/*
 * Draws two equal-width, side-by-side text buttons for adding and removing a point, each wired to
 * its own callback. Each button's enabled flag, label, text opacity and text size come only from
 * the `enabled` field of its own `AddRemovePointButtonState`. The `compact` flag changes nothing
 * except the text size of a disabled button. The two buttons share no state.
 */
package app.thumb

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.AutoSizeTextString
import app.events3.AddRemovePointButtonState
import resources.AppStrings

/**
 * The caller's `modifier` applies to the whole row, not to either button. Each button's tap goes
 * straight to `onAdd` or `onRemove`, and is blocked only through the button's `enabled` parameter.
 */
@Composable
fun ButtonsRow(
    addButtonState: AddRemovePointButtonState,
    removeButtonState: AddRemovePointButtonState,
    onAdd: () -> Unit,
    onRemove: () -> Unit,
    compact: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both buttons use `weight(1f)`, so they split whatever width remains after the 8dp spacer
        // equally. The background is transparent whether the button is enabled or disabled, so
        // only the label shows the state.
        TextButton(
            modifier = Modifier.weight(1f),
            onClick = onAdd,
            enabled = addButtonState.enabled,
            shape = MaterialTheme.shapes.large,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = MaterialTheme.colors.secondary,
                disabledBackgroundColor = Color.Transparent,
            ),
        ) {
            // Picks a separate string resource for the enabled and disabled states, so the label
            // wording changes along with the enabled state.
            val buttonText = stringResource(
                if (addButtonState.enabled) AppStrings.addButtonEnabled
                else AppStrings.addButtonDisabled
            )

            // A disabled label is drawn at 0.33 alpha and may wrap to two lines. For example,
            // disabled with `compact = true` gives 14sp Medium, while enabled with `compact =
            // true` keeps the default subtitle1 size in Medium weight.
            AutoSizeTextString(
                text = buttonText,
                color = MaterialTheme.colors.secondary.copy(alpha = if (addButtonState.enabled) 1f else 0.33f),
                maxLines = 2,
                style = (
                    if (!addButtonState.enabled && compact) MaterialTheme.typography.subtitle1
                        .copy(fontSize = 14.sp)
                    else MaterialTheme.typography.subtitle1
                ).copy(fontWeight = FontWeight.Medium),
            )
        }

        Spacer(Modifier.width(8.dp))

        // Mirrors the add button, reading `removeButtonState` and calling `onRemove`.
        TextButton(
            modifier = Modifier.weight(1f),
            onClick = onRemove,
            enabled = removeButtonState.enabled,
            shape = MaterialTheme.shapes.large,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = MaterialTheme.colors.secondary,
                disabledBackgroundColor = Color.Transparent,
            ),
        ) {
            val buttonText = stringResource(
                if (removeButtonState.enabled) AppStrings.removeButtonEnabled
                else AppStrings.removeButtonDisabled
            )

            // Follows the same alpha, two-line and compact-size rules as the add label, driven by
            // `removeButtonState.enabled`.
            AutoSizeTextString(
                text = buttonText,
                color = MaterialTheme.colors.secondary.copy(alpha = if (removeButtonState.enabled) 1f else 0.33f),
                maxLines = 2,
                style = (
                    if (!removeButtonState.enabled && compact) MaterialTheme.typography.subtitle1
                        .copy(fontSize = 14.sp)
                    else MaterialTheme.typography.subtitle1
                ).copy(fontWeight = FontWeight.Medium),
            )
        }
    }
}
