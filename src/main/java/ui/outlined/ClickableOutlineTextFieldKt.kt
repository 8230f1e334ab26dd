/*
 * Draws an outlined text field that acts like a button. The field is disabled, so it takes no
 * typing or focus, and a click modifier on it calls onClick instead. Disabled colours are set to
 * the surface and silver values so the field still looks readable. One grey border colour is used
 * for every state, so the border never changes.
 */
package ui.outlined

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.components.OutlinedInputTextField
import app.components.defaultOutlinedTextFieldColors
import app.fishing.model.TextFieldState
import ui.theme.AppColors

@Composable
public fun ClickableOutlinedTextField(
    state: TextFieldState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The same colour is passed for the focused, unfocused and disabled borders below.
    val borderColor = Color(0xFFE5E7EA)
    // Shared by the click handler and the text field
    val interactionSource = remember { MutableInteractionSource() }

    // The value and focus callbacks are no-ops because the disabled field never edits its text.
    // indication = null leaves clicks without a visual ripple.
    OutlinedInputTextField(
        state = state,
        onValueChange = EmptyStringCallback,
        onFocusChange = EmptyBooleanCallback,
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick() },
        ),
        enabled = false,
        isClickable = true,
        trailingIcon = TrailingIconHolder.trailingIcon,
        interactionSource = interactionSource,
        colors = defaultOutlinedTextFieldColors(
            disabledTextColor = MaterialTheme.colors.onSurface,
            focusedBorderColor = borderColor,
            unfocusedBorderColor = borderColor,
            disabledBorderColor = borderColor,
            disabledTrailingIconColor = AppColors.colorSilver,
            disabledLabelColor = AppColors.colorSilver,
            disabledPlaceholderColor = AppColors.colorSilver,
        ),
    )
}
