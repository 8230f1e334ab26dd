/*
 * Draws a silver dashed outline that hugs the outside of the content it is attached to.
 */
package app.pointer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import ui.theme.AppColors

/**
 * The rectangle grows by one dash width and shifts by half of it, so the equally wide stroke,
 * centered on the outline, lies just outside the content. For example, with 100×50 px content and
 * a 4 px dash, the stroke spans x −4..0 and 100..104.
 */
val DashedBorderDrawer: DrawScope.() -> Unit = {
    val dashWidthPx = dashWidth.toPx()
    val rectSize = Size(size.width + dashWidthPx, size.height + dashWidthPx)
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashWidthPx, dashWidthPx), 0f)
    val inset = Offset(dashWidthPx, dashWidthPx) / -2f
    drawRect(
        color = AppColors.colorSilver,
        topLeft = inset,
        size = rectSize,
        style = Stroke(width = 2.dp.toPx(), pathEffect = pathEffect)
    )
}
