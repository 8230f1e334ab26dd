/*
 * Layout modifier that measures its child with the incoming constraints and places it at the
 * centre of the maximum bounds.
 */
package app.ui.centering

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class CenteringModifier : LayoutModifier {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        val x = (constraints.maxWidth - placeable.width) / 2
        val y = (constraints.maxHeight - placeable.height) / 2
        // With maxWidth 100 and child width 40, x is 30. A negative offset on either axis skips
        // placement.
        return layout(placeable.width, placeable.height) {
            if (x >= 0 && y >= 0) {
                placeable.placeRelative(x, y)
            }
        }
    }
}
