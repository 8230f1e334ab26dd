/*
 * Supplies a layout measure lambda that overrides both the minimum and maximum of the incoming
 * constraints, so the child may end up larger or smaller than its parent offered.
 */
package app.pointer

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

// Measures the corner handle at exactly handleSize, whatever the incoming constraints are.
val CornerLayoutMeasure: MeasureScope.(Measurable, Constraints) -> MeasureResult = { measurable, constraints ->
    val fixedConstraints = constraints.copy(
        minWidth = handleSize.roundToPx(),
        maxWidth = handleSize.roundToPx(),
        minHeight = handleSize.roundToPx(),
        maxHeight = handleSize.roundToPx(),
    )
    val placeable = measurable.measure(fixedConstraints)
    layout(placeable.width, placeable.height) {
        // The layout matches the child's size, so no offset is needed.
        placeable.place(0, 0)
    }
}
