package welmeno.statusbar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import ui.theme.AppColors

private object DrawBottomDivider : (DrawScope) -> Unit {
    override fun invoke(p0: DrawScope) {
        // One dp in pixels, e.g. 2px at density 2.0.
        val strokeWidth = with(p0) { 1.dp.toPx() }

        // Inset by one stroke width, so at 100px height the line's centre is y=98.
        p0.drawLine(
            color = AppColors.colorSteel,
            start = Offset(0f, p0.size.height - strokeWidth),
            end = Offset(p0.size.width, p0.size.height - strokeWidth),
            strokeWidth = strokeWidth
        )
    }
}
