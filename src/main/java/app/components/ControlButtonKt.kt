/*
 * Builds a vertically stacked Compose button from an optional icon, text and subtitle, drawn
 * through DebounceButton with every elevation set to zero. The inner padding depends on which
 * pieces are present, and the subtitle color follows the enabled flag. controlButtonColors
 * supplies the default colors: the background stays the same when disabled and only the content is
 * dimmed.
 */
package app.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.AppColors
import ui.theme.Spacers
import ui.theme.body2Style
import ui.theme.captionStyle

/**
 * A rounded-rectangle control button that optionally shows an icon, a text and a subtitle,
 * stacked vertically. The subtitle is dimmed when the button is disabled.
 */
@Composable
fun ControlButton(
    modifier: Modifier = Modifier,
    colors: ButtonColors = controlButtonColors(),
    text: String? = null,
    @DrawableRes icon: Int? = null,
    subtitle: String? = null,
    enabled: Boolean = true,
    cornerRadius: Dp = 32.dp,
    iconSize: Dp = 36.dp,
    onClick: () -> Unit,
) {
    // The subtitle is full silver when enabled and silver at 0.33 alpha when disabled.
    // rememberUpdatedState hands the latest value to each recomposition.
    val colorState = rememberUpdatedState(
        when (enabled) {
            true -> AppColors.colorSilver
            else -> AppColors.colorSilver.copy(alpha = 0.33f)
        }
    )
    val colorAnimation by colorState

    DebounceButton(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp,
        ),
        shape = RoundedCornerShape(cornerRadius),
        colors = colors,
        contentPadding = PaddingValues(
            start = 4.dp,
            top = when {
                // Top padding is 16.dp with no icon, 0.dp for an icon with no text, and 20.dp for
                // an icon with text.
                icon == null -> 16.dp
                else -> when {
                    text == null -> 0.dp
                    else -> 20.dp
                }
            },
            end = 4.dp,
            bottom = when {
                // Bottom padding is 0.dp without text and 20.dp with text, shrinking to 16.dp when
                // a subtitle follows. For example, icon, text and subtitle together give 20.dp on
                // top and 16.dp at the bottom.
                text == null -> 0.dp
                else -> when {
                    subtitle == null -> 20.dp
                    else -> 16.dp
                }
            },
        ),
        orientation = Orientation.Vertical,
    ) {
        // Icon
        if (icon != null) {
            Icon(
                painter = painterResource(icon),
                modifier = Modifier.size(iconSize),
                contentDescription = "Large Control Button Icon",
            )
        }

        // Text
        if (text != null) {
            // The 4.dp gap is added whenever text is shown, even when no icon sits above it.
            Spacers.SpacerVertical(4.dp)
            Text(
                text = text,
                textAlign = TextAlign.Center,
                style = body2Style,
            )
        }

        // Subtitle
        if (subtitle != null) {
            // The subtitle does not depend on text being present, so it can follow the icon
            // directly.
            Spacers.SpacerVertical(2.dp)
            Text(
                text = subtitle,
                style = captionStyle,
                color = colorAnimation,
            )
        }
    }
}

/**
 * The disabled background equals the enabled one, so disabling only lowers the content alpha to
 * ContentAlpha.disabled.
 */
@Composable
fun controlButtonColors(
    backgroundColor: Color = AppColors.colorOverlayDark,
    contentColor: Color = AppColors.colorWhite,
): ButtonColors = ButtonDefaults.buttonColors(
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    disabledBackgroundColor = backgroundColor,
    disabledContentColor = contentColor.copy(alpha = ContentAlpha.disabled),
)
