/*
 * Builds Material button colors for control buttons, with a steel background and white content by
 * default. The disabled colors are derived from the same pair using the theme's disabled alpha.
 */
package battery.ui

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import ui.theme.AppTheme
import ui.theme.AppColors

/**
 * The disabled colors follow the arguments, so overriding either color also changes its disabled
 * form.
 */
@Composable
fun controlButtonColors(
    backgroundColor: Color = AppColors.colorSteel,
    contentColor: Color = AppColors.colorWhite,
): ButtonColors =
    ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        disabledBackgroundColor = backgroundColor.copy(alpha = AppTheme.disabledAlpha()),
        disabledContentColor = contentColor.copy(alpha = AppTheme.disabledAlpha())
    )
