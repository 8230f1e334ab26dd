/*
 * Draws a Material-style surface through a Modifier chain and picks its color, tinting only the
 * theme surface color by elevation.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.material.ElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The shadow is not clipped, so it can extend outside the shape, while the final clip applies to
 * content drawn after this modifier.
 */
fun Modifier.surface(
    shape: Shape,
    backgroundColor: Color,
    border: BorderStroke?,
    elevation: Dp
) = this
    .shadow(elevation, shape, clip = false)
    .then(if (border != null) Modifier.border(border, shape) else Modifier)
    .background(color = backgroundColor, shape = shape)
    .clip(shape)

@Composable
internal fun surfaceColorAtElevation(
    color: Color,
    elevationOverlay: ElevationOverlay?,
    elevation: Dp
): Color {
    // The overlay applies only to exactly MaterialTheme.colors.surface. Any other color, or a null
    // overlay, is returned unchanged.
    return if (color == MaterialTheme.colors.surface && elevationOverlay != null) {
        elevationOverlay.apply(color, elevation)
    } else {
        color
    }
}
