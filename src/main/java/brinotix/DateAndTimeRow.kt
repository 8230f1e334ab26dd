/*
 * Shows a date field and a time field side by side that display values and open pickers when
 * tapped, rather than taking typed input. Each field reads its text from a State<TextFieldState>,
 * so a change in that state redraws the field. Both fields are disabled and read-only. Their text
 * and focus callbacks are no-op objects, and taps go through noRippleClickable to onDateClicked or
 * onTimeClicked. Both fields use the same color set, which overrides the disabled colors with
 * theme colors.
 */
package brinotix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.components.ComponentTextField
import app.components.defaultOutlinedTextFieldColors
import app.fishing.model.TextFieldState
import ui.extensions.noRippleClickable
import ui.theme.AppColors
import ui.theme.AppDimens

@Composable
fun DateAndTimeRow(
    dateState: State<TextFieldState>,
    timeState: State<TextFieldState>,
    onDateClicked: () -> Unit,
    onTimeClicked: () -> Unit,
) {
    // Both children use weight(1f), so they split the width left after the outer padding and the
    // gap equally. Top alignment lines them up by their top edges if their heights differ.
    Row(
        modifier = Modifier
            .padding(horizontal = AppDimens.padding)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.padding),
        verticalAlignment = Alignment.Top
    ) {
        // With enabled set to false the field takes no keyboard input, so the click modifier is
        // the only way it responds. Reading dateState.value during composition makes this row
        // recompose whenever the date state changes.
        ComponentTextField(
            value = dateState.value,
            onValueChange = DateAndTimeRowDateInputCallback,
            onFocusChanged = DateAndTimeRowDateFocusCallback,
            enabled = false,
            readOnly = true,
            singleLine = true,
            maxLines = 1,
            colors = defaultOutlinedTextFieldColors(
                disabledTextColor = MaterialTheme.colors.onPrimary,
                disabledBorderColor = AppColors.border,
                disabledTrailingIconColor = AppColors.secondaryText,
                disabledLabelColor = AppColors.secondaryText,
                focusedLabelColor = AppColors.secondaryText,
            ),
            modifier = Modifier
                .weight(1f)
                .noRippleClickable(onDateClicked),
        )
        // Mirrors the date field using the time state and callbacks. If the colors change in one
        // field and not the other, the two fields will look different.
        ComponentTextField(
            value = timeState.value,
            onValueChange = DateAndTimeRowTimeInputCallback,
            onFocusChanged = DateAndTimeRowTimeFocusCallback,
            enabled = false,
            readOnly = true,
            singleLine = true,
            maxLines = 1,
            colors = defaultOutlinedTextFieldColors(
                disabledTextColor = MaterialTheme.colors.onPrimary,
                disabledBorderColor = AppColors.border,
                disabledTrailingIconColor = AppColors.secondaryText,
                disabledLabelColor = AppColors.secondaryText,
                focusedLabelColor = AppColors.secondaryText,
            ),
            modifier = Modifier
                .weight(1f)
                .noRippleClickable(onTimeClicked),
        )
    }
}
