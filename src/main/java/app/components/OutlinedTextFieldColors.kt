package app.components

import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ui.theme.AppColors

/**
 * The app's outlined text field colours: white text and a red cursor and focus on the dark
 * surface, silver borders and labels otherwise. Each can be overridden by name.
 */
@Composable
fun defaultOutlinedTextFieldColors(
    textColor: Color = AppColors.colorWhite,
    disabledTextColor: Color = textColor.copy(alpha = ContentAlpha.disabled),
    backgroundColor: Color = Color.Transparent,
    cursorColor: Color = AppColors.colorRed,
    errorCursorColor: Color = MaterialTheme.colors.error,
    focusedBorderColor: Color = AppColors.colorRed,
    unfocusedBorderColor: Color = AppColors.colorSilver,
    disabledBorderColor: Color = unfocusedBorderColor.copy(alpha = ContentAlpha.disabled),
    errorBorderColor: Color = MaterialTheme.colors.error,
    leadingIconColor: Color = AppColors.colorSilver,
    disabledLeadingIconColor: Color = leadingIconColor.copy(alpha = ContentAlpha.disabled),
    errorLeadingIconColor: Color = leadingIconColor,
    trailingIconColor: Color = AppColors.colorSilver,
    disabledTrailingIconColor: Color = trailingIconColor.copy(alpha = ContentAlpha.disabled),
    errorTrailingIconColor: Color = MaterialTheme.colors.error,
    focusedLabelColor: Color = AppColors.colorRed,
    unfocusedLabelColor: Color = AppColors.colorSilver,
    disabledLabelColor: Color = unfocusedLabelColor.copy(alpha = ContentAlpha.disabled),
    errorLabelColor: Color = MaterialTheme.colors.error,
    placeholderColor: Color = AppColors.colorSilver,
    disabledPlaceholderColor: Color = placeholderColor.copy(alpha = ContentAlpha.disabled),
): TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
    textColor = textColor,
    disabledTextColor = disabledTextColor,
    backgroundColor = backgroundColor,
    cursorColor = cursorColor,
    errorCursorColor = errorCursorColor,
    focusedBorderColor = focusedBorderColor,
    unfocusedBorderColor = unfocusedBorderColor,
    disabledBorderColor = disabledBorderColor,
    errorBorderColor = errorBorderColor,
    leadingIconColor = leadingIconColor,
    disabledLeadingIconColor = disabledLeadingIconColor,
    errorLeadingIconColor = errorLeadingIconColor,
    trailingIconColor = trailingIconColor,
    disabledTrailingIconColor = disabledTrailingIconColor,
    errorTrailingIconColor = errorTrailingIconColor,
    focusedLabelColor = focusedLabelColor,
    unfocusedLabelColor = unfocusedLabelColor,
    disabledLabelColor = disabledLabelColor,
    errorLabelColor = errorLabelColor,
    placeholderColor = placeholderColor,
    disabledPlaceholderColor = disabledPlaceholderColor,
)
