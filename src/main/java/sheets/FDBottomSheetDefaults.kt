/*
 * Supplies fixed sizes, a theme-derived color and shape, and a drag-handle composable as defaults
 * for a bottom sheet. The color and shape getters are @Composable, so they can only be read during
 * composition.
 */
package sheets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object FDBottomSheetDefaults {

    val handleHeight = 1.dp

    val peekHeight = 80.dp

    val noOffset =  0.dp

    val sheetMaxWidth = 320.dp

    val expandedHeight = 100.dp

    /**
     * Applied both above and below the handle, so the default handle takes 4 + 22 + 22 = 48.dp of
     * height.
     */
    private val dragHandleVerticalPadding = 22.dp

    /**
     * The background color of the sheet.
     */
    val ContainerColor: Color @Composable get() = MaterialTheme.colors.surface

    /**
     * Rounds only the top corners of the sheet.
     */
    val ExpandedShape: Shape @Composable get() =
        RoundedCornerShape(
            topStart = 24.dp,
            topEnd = 24.dp
        )

    /**
     * Draws the handle as a Surface with the caller's shape and color, and gives it an
     * accessibility content description.
     */
    @Composable
    fun DragHandle(
        modifier: Modifier = Modifier,
        width: Dp = 32.dp,
        height: Dp = 4.dp,
        shape: Shape = CircleShape,
        color: Color = MaterialTheme.colors.onSurface.copy(alpha = 1.0f)
    ) {
        Surface(
            modifier
                .padding(vertical = dragHandleVerticalPadding)
                .semantics { contentDescription = "BottomSheetDragHandle" },
            shape = shape,
            color = color
        ) {
            // The Box has no content, so its size alone sets the handle's width and height inside
            // the Surface.
            Box(Modifier.size(width = width, height = height))
        }
    }
}
