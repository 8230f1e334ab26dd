/*
 * Renders a dark rounded card with two rise/set title-value pairs, a smoothed curve chart with an
 * icon marker, and a title, all read from a nullable CelestialBodyState. When the state is null,
 * only the empty background box is shown. The card passes the state's points, icon index and
 * drawable to the private chart. The chart maps each value onto a Canvas and builds a cubic path
 * through the points. It then draws a horizontal centre line, the gradient-stroked path and
 * finally the icon centred on the active point.
 */
package eu.eldenia.app.feature.lakecard.presentation.components

import android.graphics.PointF
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.AppColors
import ui.theme.FishDeeperTheme
import ui.theme.body2Style
import ui.theme.captionStyle
import ui.theme.medium
import ui.theme.spacerHorizontal
import ui.theme.spacerVertical
import ui.theme.subtitle2Style
import kotlin.collections.ArrayList

@Composable
fun CelestialBodyCard(
    state: CelestialBodyState?,
    isSunGraph: Boolean,
    itemWidth: Dp,
) {
    Box(
        modifier = Modifier
            .width(itemWidth)
            .background(AppColors.colorOverlayDark, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopCenter
    ) {
        // When state is null nothing is composed inside the box, so the card keeps its width and
        // background but shows no content.
        state?.let {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val start = state.startRiseSetState
                val end = state.endRiseSetState
                RiseSetSection(start.title, start.value, end.title, end.value)
                spacerVertical(10.6.dp)
                val chartModifier = Modifier
                    .fillMaxWidth()
                    .height(68.4.dp)

                // If the start and end value strings are equal, the curve is drawn fully
                // transparent, leaving only the centre line and icon visible. Otherwise the
                // vertical gradient runs from pale yellow for the sun, or white, at the top to the
                // card background colour at the bottom.
                val lineColor = when {
                    start.value == end.value -> listOf(
                        Color.Transparent,
                        Color.Transparent
                    )

                    isSunGraph -> listOf(AppColors.colorYellowPale, AppColors.colorOverlayDark)
                    else -> listOf(AppColors.colorWhite, AppColors.colorOverlayDark)
                }
                CelestialBodyChart(
                    modifier = chartModifier,
                    data = state.points,
                    activeIndex = state.iconIndex,
                    drawableId = state.image,
                    colors = lineColor
                )
                spacerVertical(18.dp)

                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = state.title,
                    style = body2Style,
                    color = AppColors.colorWhite
                )
            }
        }
    }
}

@Composable
private fun CelestialBodyChart(
    modifier: Modifier,
    data: List<Float>,
    activeIndex: Int,
    @DrawableRes drawableId: Int,
    colors: List<Color>
) {
    val context = LocalContext.current
    val resources = context.resources
    Canvas(modifier = modifier) {
        val heightMax = size.height / 2
        val heightRatio = size.height / 180f
        // The step spreads points evenly across the full width, so 5 points on a 200px canvas are
        // 50px apart. With a single point only x = 0 is used, so the zero divisor never reaches a
        // drawn coordinate.
        val widthRatio = size.width / (data.size - 1)

        // Map values from 90 (top) down to -90 (bottom) onto the canvas height.
        val points = ArrayList<PointF>(data.size)
        var currentX = 0f
        for (point in data) {
            // With a 180px canvas heightRatio is 1, so a value of 90 maps to y 0, 0 maps to y 90
            // (the centre line) and -90 maps to y 180. Values outside ±90 land off the canvas.
            val newY = (90 - point) * heightRatio
            points.add(PointF(currentX, newY))
            currentX += widthRatio.toFloat()
        }
        // halfPoints[i - 1] holds the midpoint between points i - 1 and i, so it has one entry
        // fewer than points and is indexed from the same loop range below.
        val halfPoints = ArrayList<PointF>()
        val pointsSize = points.size
        for (i: Int in 1..<pointsSize) {
            val nowPoint = points[i]
            val prevPoint = points[i - 1]

            val x = (nowPoint.x + prevPoint.x) / 2
            val y = (nowPoint.y + prevPoint.y) / 2

            halfPoints.add(PointF(x, y))
        }
        // Smooth the curve by placing both control points at the midpoint x between neighbouring
        // points.
        val pathEffect = Path()
        // The path starts at the first mapped point, so data must hold at least one value or
        // first() throws.
        with(points.first()) {
            pathEffect.moveTo(x, y)
        }
        for (i: Int in 1..<pointsSize) {
            val halfPoint = halfPoints[i - 1]
            val prevPoint = points[i - 1]
            val nowPoint = points[i]
            // The control points take the y of the previous point and of the current point, so
            // each segment leaves and enters horizontally, giving a flat tangent at every data
            // point.
            pathEffect.cubicTo(
                x1 = halfPoint.x,
                y1 = prevPoint.y,
                x2 = halfPoint.x,
                y2 = nowPoint.y,
                x3 = nowPoint.x,
                y3 = nowPoint.y
            )
        }

        // The line at half height marks the value 0. It is drawn before the path so the curve lies
        // over it.
        drawLine(
            color = AppColors.colorCharcoal,
            start = Offset(0f, heightMax),
            end = Offset(size.width, heightMax),
            strokeWidth = 3f
        )
        drawPath(
            path = pathEffect,
            brush = Brush.verticalGradient(colors),
            style = Stroke(
                width = 2.dp.toPx(),
                cap = StrokeCap.Round
            )
        )

        // An activeIndex past the end is clamped so the icon sits on the final point. A negative
        // index makes getOrNull return null, and no icon is drawn.
        val saveIndex = activeIndex.coerceAtMost(points.lastIndex)
        points.getOrNull(saveIndex)?.also { point ->
            val image = ImageBitmap.imageResource(res = resources, id = drawableId)
            // Subtracting half the bitmap size centres the icon on the point, so a 24px icon at
            // (100, 40) gets its top-left corner at (88, 28).
            val half = image.width / 2
            val halfHeight = image.height / 2
            drawImage(image, topLeft = Offset(point.x - half, point.y - halfHeight))
        }
    }
}

@Composable
private fun RiseSetSection(
    leftTitle: String,
    leftValue: String,
    rightTitle: String,
    rightValue: String,
) {
    // SpaceBetween pushes the start pair to the left edge and the end pair to the right edge of
    // the row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        TitleValueTextPair(leftTitle, leftValue, Alignment.Start)
        TitleValueTextPair(rightTitle, rightValue, Alignment.End)
    }
}

@Composable
private fun TitleValueTextPair(
    title: String,
    value: String,
    alignment: Alignment.Horizontal
) {
    // The passed alignment lines up title and value inside the column, so the right-hand pair's
    // text ends flush with the row's right edge.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = alignment
    ) {
        Text(
            modifier = Modifier,
            text = title,
            style = medium(captionStyle),
            color = AppColors.colorSilver
        )
        spacerVertical(4.dp)
        Text(
            modifier = Modifier,
            text = value,
            style = medium(subtitle2Style),
            color = AppColors.colorWhite
        )
    }
}
