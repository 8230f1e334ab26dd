/*
 * Paints a slate disc behind the charging badge, 2 dp wider than the smaller side of the area it
 * draws in, so it shows as a 1 dp rim beyond that side.
 */
package battery.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import ui.theme.AppColors

object ChargingOverlay: (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val strokeWidth = with(drawScope) { 2.dp.toPx() }
        val strokeSize = Size(
            drawScope.size.width + strokeWidth,
            drawScope.size.height + strokeWidth
        )
        with(drawScope) {
            drawCircle(
                color = AppColors.colorSlate,
                radius = strokeSize.minDimension / 2,
                center = center
            )
        }
    }
}
