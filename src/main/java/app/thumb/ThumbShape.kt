/*
 * Exposes the path from thumbPath as a generic Outline, so Thumb's shadow, background and clip all
 * follow it.
 */
package app.thumb

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class ThumbShape: Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        return Outline.Generic(thumbPath(size))
    }
}
