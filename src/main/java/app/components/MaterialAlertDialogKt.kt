/*
 * Provides an alert dialog whose buttons wrap onto new rows when they don't fit, plus shared
 * padding and text-size values. MaterialAlertDialog puts the dismiss and confirm buttons into
 * AlertDialogFlowRow. Its measure policy measures each child once and groups the children into
 * rows. It then places each row against the right edge, with rows stacked top to bottom.
 */
package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import kotlin.math.max

val dialogPadding = Modifier.padding(start = 24.dp, end = 24.dp)
val dialogButtonPadding = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 28.dp)

val dialogTitleSize = 40.sp
val dialogBodySize = 36.sp
val dialogSubtitleSize = 38.sp

// Lays children out in rows, wrapping to a new row when the next child doesn't fit the max width.
@Composable
fun AlertDialogFlowRow(
    horizontalSpacing: Dp,
    verticalSpacing: Dp,
    content: @Composable () -> Unit
) {
    // The policy is remembered against both spacings, so changing either one builds a new policy
    // and triggers a remeasure.
    Layout(content = content, measurePolicy = remember(horizontalSpacing, verticalSpacing) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // rows and rowYs are parallel lists that finishRow fills with one entry per row,
                // and rowYs holds each row's top offset.
                val rows = mutableListOf<List<Placeable>>()
                val rowHeights = mutableListOf<Int>()
                val rowYs = mutableListOf<Int>()
                val currentRow = mutableListOf<Placeable>()
                var totalWidth = 0
                var totalHeight = 0
                var currentRowWidth = 0
                var currentRowHeight = 0

                // An empty row accepts any child, so every row holds at least one child. Otherwise
                // the child must fit within maxWidth after one gap: with maxWidth 300px, a 40px
                // gap and 140px already in the row, a 120px child fits exactly and a 121px child
                // wraps.
                fun canFitInRow(placeable: Placeable): Boolean = currentRow.isEmpty() ||
                        currentRowWidth + horizontalSpacing.roundToPx() + placeable.width <= constraints.maxWidth

                // Adds the vertical gap before every row except the first. It records the row's
                // top and advances totalHeight by the row's tallest child, then resets the running
                // row state for the next row.
                fun finishRow() {
                    if (rows.isNotEmpty()) totalHeight += verticalSpacing.roundToPx()
                    rows.add(currentRow.toList())
                    rowHeights.add(currentRowHeight)
                    rowYs.add(totalHeight)
                    totalHeight += currentRowHeight
                    totalWidth = max(totalWidth, currentRowWidth)
                    currentRow.clear()
                    currentRowWidth = 0
                    currentRowHeight = 0
                }

                // Children get the parent's max width with zero minimums and unbounded height, so
                // no child is measured wider than a row.
                val childConstraints = Constraints(maxWidth = constraints.maxWidth)
                for (measurable in measurables) {
                    val placeable = measurable.measure(childConstraints)
                    if (!canFitInRow(placeable)) finishRow()
                    // The gap is counted only between children and never before a row's first
                    // child, which matches the check in canFitInRow.
                    if (currentRow.isNotEmpty()) currentRowWidth += horizontalSpacing.roundToPx()
                    currentRow.add(placeable)
                    currentRowWidth += placeable.width
                    currentRowHeight = max(currentRowHeight, placeable.height)
                }
                // Flushes the last partial row. With no children nothing is added, so the height
                // falls back to minHeight.
                if (currentRow.isNotEmpty()) finishRow()

                // With a bounded max width, the layout takes the full width, which the
                // right-packing below depends on. Only when the width is unbounded does it shrink
                // to the widest row.
                val width = if (constraints.maxWidth != Constraints.Infinity) {
                    constraints.maxWidth
                } else {
                    max(totalWidth, constraints.minWidth)
                }

                return layout(width, max(totalHeight, constraints.minHeight)) {
                    rows.forEachIndexed { rowIndex, row ->
                        val sizes = IntArray(row.size) { index ->
                            val placeable = row[index]
                            // Each size includes the gap after its child, except for the last
                            // child, so the arrangement leaves the spacing between children.
                            placeable.width + if (index < row.lastIndex) horizontalSpacing.roundToPx() else 0
                        }
                        val positions = IntArray(row.size)
                        // Arrangement.Bottom packs the sizes against the end of the given length,
                        // which gives x positions flush right. For example, width 300 with sizes
                        // [140, 120] starts at 40, so the positions are [40, 180].
                        with(Arrangement.Bottom) {
                            this@measure.arrange(width, sizes, positions)
                        }
                        // Every child in a row is placed at the row's top, so shorter children sit
                        // top-aligned rather than centred.
                        val y = rowYs[rowIndex]
                        row.forEachIndexed { index, placeable ->
                            placeable.place(positions[index], y)
                        }
                    }
                }
            }
        }
    })
}

@Composable
fun MaterialAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.medium,
    containerColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(containerColor),
    properties: DialogProperties = DialogProperties()
) {
    // Dismiss is emitted before confirm, so confirm sits rightmost on a shared row. If the two
    // buttons don't fit together, confirm goes alone on the second row. containerColor is passed
    // through as the dialog's backgroundColor.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = {
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 16.dp)) {
                AlertDialogFlowRow(
                    horizontalSpacing = 16.dp,
                    verticalSpacing = 12.dp,
                    content = {
                        dismissButton?.invoke()
                        confirmButton()
                    }
                )
            }
        },
        modifier = modifier,
        title = title,
        text = text,
        shape = shape,
        backgroundColor = containerColor,
        contentColor = contentColor,
        properties = properties
    )
}
