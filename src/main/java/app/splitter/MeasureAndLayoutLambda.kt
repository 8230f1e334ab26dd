/*
 * Measures the single child with its minimum height removed. When both flags are set, its maximum
 * height is heightProvider's value truncated to Int, so 120.7 becomes 120. The child is then
 * placed at the top-left of a layout sized to the incoming maximum width and height.
 */
package app.splitter

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Эквивалент `Function3<MeasureScope, Measurable, Constraints, MeasureResult>`,
 * но как обычный класс.
 */
internal class MeasureAndLayoutLambda(
    private val enabled: Boolean,
    private val fixedHeight: Boolean,
    private val heightProvider: Function0<Float>,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(_ms: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // Высота ограничивается значением heightProvider, только если заданы оба флага
        val placeable = measurable.measure(
            constraints.copy(
                minHeight = 0,
                maxHeight = if (enabled && fixedHeight) heightProvider().toInt() else constraints.maxHeight
            )
        )

        // The layout keeps the full maximum height even when the child is shorter, so the space
        // below the child stays empty.
        return _ms.layout(constraints.maxWidth, constraints.maxHeight) {
            placeable.place(x = 0, y = 0)
        }
    }
}
