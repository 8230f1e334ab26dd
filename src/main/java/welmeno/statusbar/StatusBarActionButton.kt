/*
 * Draws a square action button of size AppDimens.iconSize that shows one drawable icon, and hands
 * click, enabled state, ripple, elevation, shape, colors and padding to DebounceButton. The icon
 * tint is worked out apart from the button colors, so only the tint reflects the disabled state.
 */
package welmeno.statusbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.components.DebounceButton
import battery.ui.controlButtonColors
import ui.theme.AppColors
import ui.theme.AppDimens

@Composable
fun StatusBarActionButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    enabled: Boolean,
    containerColor: Color = AppColors.colorCharcoal,
    contentColor: Color = AppColors.colorWhite,
    onClick: () -> Unit
) {
    // Used only as the icon tint: with enabled false and contentColor white, the tint is white at
    // alpha 0.33, while controlButtonColors below still receives the full contentColor.
    val currentContentColor by rememberUpdatedState(
        if (enabled) {
            contentColor
        } else {
            contentColor.copy(alpha = 0.33f)
        }
    )

    val colors = controlButtonColors(
        containerColor = containerColor,
        contentColor = contentColor
    )

    // The button rests at 3 dp, rises to 6 dp while pressed, and drops to 0 dp when hovered or
    // focused.
    val elevation = ButtonDefaults.elevation(
        defaultElevation = 3.dp,
        pressedElevation = 6.dp,
        hoveredElevation = 0.dp,
        focusedElevation = 0.dp
    )

    val shape = MaterialTheme.shapes.small

    // 12 dp of padding on each side plus the 24 dp icon makes 48 dp of content inside the outer
    // AppDimens.iconSize.
    val contentPadding = PaddingValues(12.dp)

    DebounceButton(
        onClick = onClick,
        modifier = modifier
            .size(AppDimens.iconSize),
        enabled = enabled,
        indication = rememberRipple(
            color = AppColors.colorSilver
        ),
        elevation = elevation,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
        orientation = Orientation.Vertical,
        content = {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = "Status Bar Action Button Icon",
                tint = currentContentColor,
                modifier = Modifier
                    .size(24.dp)
            )
        }
    )
}
