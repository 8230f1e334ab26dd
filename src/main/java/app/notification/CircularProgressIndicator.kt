package app.notification

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import kotlin.math.cos
import kotlin.math.sin

/**
 * Default clip: a 10000 px square from the origin, which leaves drawing uncut on any canvas
 * smaller than that.
 */
val clipPath = Path().apply {
    addRect(Rect(Offset.Zero, Size(10000f, 10000f)))
}

/**
 * Composable that draws a circular progress clipped by a given [path].
 * [progress] - the progress coverage to paint, in a range of 0..1
 * [modifier] - a modifier to apply to the layout.
 * [color] - the color to use for the progress stroke.
 * [backgroundColor] - the color to use for the background of the progress indicator.
 * [strokeWidth] - the stroke width for the progress stroke.
 * [path] - the clip path that is used to paint the circular progress; [clipPath] is used when null.
 */
@Composable
fun CircularProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    backgroundColor: Color = MaterialTheme.colors.background.copy(alpha = 0.24f),
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
    path: Path? = null
) {
    val density = LocalDensity.current
    val stroke = with(density) {
        // Butt caps end each arc exactly at its angle, so the progress and background arcs meet
        // without overlapping.
        Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Butt)
    }
    Canvas(modifier.progressSemantics(progress)) {
        // Progress is not clamped; 0.25 gives a 90° sweep.
        val sweep = progress * 360f
        // Start at 12 o'clock
        clipPath(path ?: clipPath, ClipOp.Intersect) {
            drawProgressSegment(
                startAngle = 270f,
                sweep = sweep,
                color = color,
                stroke = stroke
            )
        }
        // The background covers the rest of the circle from where progress ends; at 0.25 it starts
        // at 360° and sweeps 270°.
        clipPath(path ?: clipPath, ClipOp.Intersect) {
            drawProgressSegment(
                startAngle = 270f + sweep,
                sweep = 360 - sweep,
                color = backgroundColor,
                stroke = stroke
            )
        }
    }
}

fun DrawScope.drawProgressSegment(
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke
) {
    drawSegmentStroke(startAngle, sweep, color, stroke)
}

/**
 * Returns a dashed progress path that fits a circle.
 *
 * @param size The size of the circular component.
 * @param strokeWidth The stroke width of the component.
 * @param dashLength The dash length of the component.
 * @param gapLength The gap length of the component.
 */
@Composable
fun dashedProgressPath(
    size: DpSize,
    strokeWidth: Dp,
    dashLength: Dp,
    gapLength: Dp
): Path {
    // A zero size returns the shared full-square clip, so no dashes are cut.
    if (size == DpSize.Zero) return clipPath
    val density = LocalDensity.current
    val sizeValue = with(density) { size.toSize() }
    val strokeWidthValue = with(density) { strokeWidth.toPx() }
    val dashLengthValue = with(density) { dashLength.toPx() }
    val gapLengthValue = with(density) { gapLength.toPx() }
    return remember(size, strokeWidth, dashLength, gapLength) {
        Path().apply {
            reset()
            val r = sizeValue.width / 2
            val dashGapLength = dashLengthValue + gapLengthValue
            val circumference = 2.0 * Math.PI * r
            // Whole dash-plus-gap units that fit the outer circumference. Width 100 px, dash 10,
            // gap 5: circumference ≈ 314, n = 20, 18° per unit, 12° per dash. If one unit exceeds
            // the circumference, n is 0 and the step becomes infinite.
            val n = (circumference.toFloat() / dashGapLength).toInt()
            val totalDegrees = 360f / n
            val center = Offset(r, r)
            val sweepDegrees = (dashLengthValue / dashGapLength) * totalDegrees
            var angle = 270f
            // One full turn starting at 12 o'clock, the same start as the progress arc.
            while (angle < 630f) {
                val t = angle.toDouble()
                val start = Offset(
                    center.x + r * cos(Math.toRadians(t)).toFloat(),
                    center.y + r * sin(Math.toRadians(t)).toFloat()
                )
                val end = Offset(
                    center.x + (r - strokeWidthValue) * cos(Math.toRadians(t)).toFloat(),
                    center.y + (r - strokeWidthValue) * sin(Math.toRadians(t)).toFloat()
                )
                val endAngle = (angle + sweepDegrees).toDouble()
                val arcStart = Offset(
                    center.x + r * cos(Math.toRadians(endAngle)).toFloat(),
                    center.y + r * sin(Math.toRadians(endAngle)).toFloat()
                )
                val arcEnd = Offset(
                    center.x + (r - strokeWidthValue) * cos(Math.toRadians(endAngle)).toFloat(),
                    center.y + (r - strokeWidthValue) * sin(Math.toRadians(endAngle)).toFloat()
                )
                moveTo(start.x, start.y)
                // forceMoveTo begins each dash as its own contour on the outer edge; the arc uses
                // the whole size rect, so it follows r only when height equals width.
                arcTo(Rect(Offset.Zero, sizeValue), angle, sweepDegrees, true)
                lineTo(arcEnd.x, arcEnd.y)
                // The inner edge is a straight chord; the open contour is closed when filled as a
                // clip.
                lineTo(end.x, end.y)
                angle += totalDegrees
            }
        }
    }
}

/**
 * Draws the arc inset by half the stroke width so that the stroke stays
 * within the drawing bounds.
 */
fun DrawScope.drawArcInset(
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke
) {
    val halfStroke = stroke.width / 2
    val inset = stroke.width / 2
    // Width 48 px, stroke 4 px: topLeft (2, 2), diameter 44, so the stroke stays inside the
    // bounds. Height is not used.
    val diameter = size.width - 2 * halfStroke
    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweep,
        useCenter = false,
        topLeft = Offset(inset, inset),
        size = Size(diameter, diameter),
        style = stroke
    )
}

fun DrawScope.drawSegmentStroke(
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke
) {
    drawArcInset(startAngle, sweep, color, stroke)
}
