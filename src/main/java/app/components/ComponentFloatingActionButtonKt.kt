/*
 * Draws a floating action button whose color, size, icon and enabled flag all come from one state
 * object, under a custom ripple theme. Clicks go through a remembered wrapper that checks the
 * enabled flag, so a disabled button still ripples but does nothing. The icon is either tinted and
 * stretched or, with no tint, fitted inside a white border. An optional corner icon is placed
 * beside the button, not inside it, so the caller's layout decides where it lands.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.fishing.model.ComponentFloatingActionButtonState
import ui.theme.buttonShape
import ui.theme.colorWhite
import ui.theme.RippleCustomTheme

@Composable
fun ComponentFloatingActionButton(
    state: ComponentFloatingActionButtonState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Everything inside, including the corner icon, uses the custom ripple theme.
    CompositionLocalProvider(
        LocalRippleTheme provides RippleCustomTheme,
    ) {

        // Clicks are ignored while the button is disabled
        val clickHandler = remember(state, onClick) {
            {
                // The lambda is rebuilt whenever state or onClick changes, so this check reads the
                // current state rather than a stale one.
                if (state.isEnabled) {
                    onClick()
                }
            }
        }

        FloatingActionButton(
            backgroundColor = state.backgroundColor,
            onClick = clickHandler,
            modifier = modifier.size(state.size)
        ) {
            // A resource id of 0 means no icon, and the button is drawn empty.
            if (state.iconResId != 0) {
                if (state.iconColor != null) {
                    Image(
                        contentScale = ContentScale.FillBounds,
                        colorFilter = ColorFilter.tint(state.iconColor),
                        contentDescription = "Fab Image",
                        painter = painterResource(id = state.iconResId)
                    )
                } else {
                    // Untinted icons are drawn inset inside a bordered frame
                    val borderWidth = remember { 3.dp }
                    // The border is drawn inside the bounds, so the image shrinks by the border on
                    // both sides: a 56.dp button gives a 50.dp image with a 3.dp gap each side.
                    val imageSize = state.size - borderWidth * 2

                    // This starts from a fresh Modifier rather than the caller's, so caller
                    // modifiers are not applied twice.
                    val newModifier = Modifier
                        .size(state.size)
                        .border(
                            width = borderWidth,
                            color = colorWhite,
                            shape = buttonShape
                        )

                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = newModifier
                    ) {
                        Image(
                            contentScale = ContentScale.Fit,
                            contentDescription = "Fab Image",
                            painter = painterResource(id = state.iconResId),
                            modifier = Modifier
                                .size(imageSize)
                        )
                    }
                }
            }
        }

        // As a sibling of the button, this Row sits wherever the parent puts the next child.
        if (state.cornerIconResId != 0) {
            val newModifier = Modifier
                .width(state.size)

            // The Row is as wide as the button, and its end and top alignment push the icon to the
            // top-right edge.
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
                modifier = newModifier
            ) {
                // With no size set, the image keeps the intrinsic size of its painter.
                Image(
                    contentScale = ContentScale.FillBounds,
                    contentDescription = "Fab Corner Image",
                    painter = painterResource(id = state.cornerIconResId)
                )
            }
        }
    }
}
