/*
 * Draws rounded color swatches with a faint white border. One swatch fills with a single color
 * that animates when the color changes. The other fills with a horizontal gradient built from an
 * ItemList. Both use the same minimum size and border.
 */
package app.thumb

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import app.color.ColorValue
import app.components.ItemList
import colorpalette.ColorState
import ui.extensions.thenIf

private val minHeight = 32.dp

val swatchSize = DpSize(94.dp, minHeight)

private val swatchBorder = BorderStroke(1.dp, Color.White.copy(alpha = 0.2f))

private val swatchShape = RoundedCornerShape(4.dp)

@Composable
fun AnimatedColorButton(
    color: ColorValue,
    modifier: Modifier = Modifier,
    shape: Shape = swatchShape,
) {
    // A new color starts an animation toward it, so the fill fades rather than jumps.
    val targetColor = animateColorAsState(Color(color.toLong()))

    Box(
        modifier = modifier
            .sizeIn(minWidth = swatchSize.width, minHeight = minHeight)
            .border(swatchBorder, shape)
            .background(targetColor.value, shape),
    )
}

@Composable
fun ComponentColorPaletteGradient(
    colorsList: ItemList,
    modifier: Modifier = Modifier,
    startX: Float = 0f,
    endX: Float = Float.POSITIVE_INFINITY,
    shape: Shape = swatchShape,
    alpha: Float = 1f,
    enabled: Boolean = true,
) {
    // Items that are not ColorState are dropped, so only color stops shape the gradient.
    val list = colorsList.items.filterIsInstance<ColorState>()
    val colorsArray = when {
        // The brush needs two stops, so an empty list becomes transparent and a single color is
        // repeated at 0 and 1 for a solid fill.
        list.isEmpty() -> arrayOf(0.0f to Color.Transparent, 1f to Color.Transparent)

        list.size == 1 -> {
            val color = Color(list.first().color.toLong())

            arrayOf(0f to color, 1f to color)
        }

        else -> {
            // Stops keep list order and their own positions, with no sorting or clamping.
            list
                .map { item ->
                    val position = item.position
                    val color = Color(item.color.toLong())

                    position to color
                }
                .toTypedArray()
        }
    }

    // With the default endX of infinity, the gradient spans the whole box width.
    val colors = Brush.horizontalGradient(
        colorStops = *colorsArray,
        startX = startX,
        endX = endX,
    )

    Box(
        modifier = modifier
            .sizeIn(minWidth = swatchSize.width, minHeight = minHeight)
            .thenIf(enabled) { border(swatchBorder, shape) }
            .background(colors, shape, alpha),
    )
}
