/*
 * Draws a custom slider thumb as a shadowed, clipped box in the given shape, holding a 38:43 inner
 * area whose bottom carries a padded, faintly bordered circle in contentColor. The default shape,
 * ThumbShape, gets its outline from thumbPath, which delegates to buildThumbPath. That path is
 * built from a circle whose diameter equals the width, set at the bottom of the size, with a gap
 * centred on its top that two smaller arcs are drawn around. Angles are kept in degrees and
 * converted with toRadians and toDegrees.
 */
package app.thumb

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

/**
 * Drawable for custom slider thumb drawable
 * @param modifier The modifier to be applied to the thumb.
 * @param shape The shape of the thumb.
 * @param color The color that will be used to paint the thumb.
 * @param contentColor The color that will be used to paint the thumb's content, a smaller circle that floats inside the thumb.
 * @param elevation The elevation that will be used to paint the thumb's shadow.
 */
@Composable
fun Thumb(
    modifier: Modifier = Modifier,
    shape: Shape = ThumbShape(),
    color: Color = Color.White,
    contentColor: Color = contentColorFor(color),
    elevation: Dp = 3.dp,
) {

    // The shadow is drawn without clipping and the background is painted in the shape; only then
    // does clip confine the children to the shape.
    Box(
        modifier = modifier
            .shadow(elevation = elevation, shape = shape, clip = false)
            .background(color = color, shape = shape)
            .clip(shape)
        ,
        contentAlignment = Alignment.TopStart
    ) {

        // Fills the thumb at no less than 38 by 43 dp with a fixed width-to-height ratio, and puts
        // its content at the bottom centre, where the path's circle also sits.
        Box(
            modifier = Modifier
                .defaultMinSize(38.dp, 43.dp)
                .fillMaxSize()
                .aspectRatio(38f / 43f),
            contentAlignment = Alignment.BottomCenter
        ) {
            // A full-width square padded 3 dp on each side gives a circle 6 dp narrower than the
            // thumb, for example 32 dp for a 38 dp wide thumb.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .padding(3.dp)
                    .background(contentColor, CircleShape)
                    .border(
                        1.dp,
                        Color.Black.copy(alpha = 0.1f),
                        CircleShape
                    )
            )
        }

    }

}

internal fun thumbPath(size: Size): Path {
    return buildThumbPath(size)
}

/**
 * Works in the pixel space of size, where y grows downward, so 270 degrees points up.
 */
internal fun buildThumbPath(size: Size): Path {
    val path = Path()

    // Constants
    val outerRadius = 0.5f
    val angle1 = 33.29473f
    val angle2 = 66.94763f
    val angle3 = 113.05237f

    // Size scaling
    val innerRect = size.copy(height = size.width)
    val outerWidth = size.width * outerRadius
    val offset = Offset(0f, size.height - size.width)

    val rad1 = toRadians(angle1)
    val rad2 = toRadians(angle2)
    val rad3 = toRadians(angle3)

    val outerCircleCenter = innerRect.center
    // Points on the unshifted circle at each constant angle.
    val outerPoint1 = Offset(outerCircleCenter.x + cos(rad1) * outerWidth,outerCircleCenter.y + sin(rad1) * outerWidth)
    val outerPoint2 = Offset(outerCircleCenter.x + cos(rad2) * outerWidth,outerCircleCenter.y + sin(rad2) * outerWidth)
    val outerPoint3 = Offset(outerCircleCenter.x + cos(rad3) * outerWidth,outerCircleCenter.y + sin(rad3) * outerWidth)

    val chordDistance = abs(outerPoint1.x - outerPoint2.x) * 2f
    val radiusSquared = outerWidth * outerWidth * 2f

    // Law of cosines: (2r² − c²) / 2r² is the cosine of the central angle that subtends a chord of
    // length c.
    val gapAngle = toDegrees(acos((radiusSquared - chordDistance * chordDistance) / radiusSquared))
    val halfGap = gapAngle / 2f

    // Both angles equal 270 degrees, one minus halfGap and one plus it, so the gap is centred on
    // the top of the circle.
    val angleA = -90f + 360f - halfGap
    val angleB = halfGap + 270f

    val pointA = Offset(outerCircleCenter.x + cos(toRadians(angleA)) * outerWidth, outerCircleCenter.y + sin(toRadians(angleA)) * outerWidth) + offset
    val pointB = Offset(outerCircleCenter.x + cos(toRadians(angleB)) * outerWidth, outerCircleCenter.y + sin(toRadians(angleB)) * outerWidth) + offset

    with(path) {
        reset()
        moveTo(pointB.x, pointB.y)
        // forceMoveTo is true, so this arc starts a new contour at its own start point rather than
        // joining pointB with a line.
        arcTo(Rect(-(outerPoint3 - pointB), innerRect), 146.70526f, -33.6529f, true)
        // Sweeps the bottom circle from angleB for all but the gap, joined to the previous arc's
        // end by a line.
        arcTo(Rect(offset, innerRect), angleB, 360f - gapAngle, false)
        moveTo(pointA.x, pointA.y)
        // Starts another contour, which close then finishes.
        arcTo(Rect(-(outerPoint2 - pointA), innerRect), angle2, -33.6529f, true)
        close()
    }

    return path

}

internal fun toRadians(f: Float): Float {
    return f * (Math.PI / 180.0).toFloat()
}

internal fun toDegrees(f: Float): Float {
    return f * (180.0 / Math.PI).toFloat()
}
