package app.fishing.model

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * @param iconColor Use null if no tint is needed
 * @param cornerIconResId Use 0 if no corner icon is needed, or a valid resource ID
 */
data class ComponentFloatingActionButtonState(
    val backgroundColor: Color,
    val iconColor: Color? = null,
    @DrawableRes val iconResId: Int,
    @DrawableRes val cornerIconResId: Int = 0,
    val size: Dp = 48.dp,
    val isEnabled: Boolean = true,
    val isVisible: Boolean = true
)
