/*
 * Draws a 1dp steel-coloured line across the full width near the bottom edge. For example, at 2px
 * per dp and a 100px height, the 2px stroke is centred on y=98 and covers 97 to 99.
 */
package welmeno.statusbar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import ui.theme.AppColors

private object DrawBottomDivider : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val strokeWidth = with(drawScope) { 1.dp.toPx() }

        drawScope.drawLine(
            color = AppColors.colorSteel,
            start = Offset(0f, drawScope.size.height - strokeWidth),
            end = Offset(drawScope.size.width, drawScope.size.height - strokeWidth),
            strokeWidth = strokeWidth
        )
    }
}
