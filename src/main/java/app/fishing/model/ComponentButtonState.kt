package app.fishing.model

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

/**
 * State model for a reusable Button component.
 *
 * @param titleRes The resource ID for the button's text.
 * @param textColor The color of the button's text.
 * @param backgroundColor The background color of the button.
 */
data class ComponentButtonState(
    @StringRes val titleRes: Int,
    val textColor: Color,
    val backgroundColor: Color
)
