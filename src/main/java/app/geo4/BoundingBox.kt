package app.geo4

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A BoundingBox defines a (possibly empty) rectangle using minima and maxima
 * for both x and y.  For convenience a predicate indicating emptiness is present.
 *
 * Monotonic increase or decrease of mins and maxes through expansion provides for
 * reusing an instance for accumulating bounds over some (set, subset) of points.
 */
class BoundingBox(var minX: Double = Double.POSITIVE_INFINITY,
                  var maxX: Double = Double.NEGATIVE_INFINITY,
                  var minY: Double = Double.POSITIVE_INFINITY,
                  var maxY: Double = Double.NEGATIVE_INFINITY) {

    /**
     * Edges count as inside. The default box holds +inf minima and -inf maxima, so it contains no
     * point.
     */
    fun containsPoint(x: Double, y: Double): Boolean = x <= maxX && x >= minX && y <= maxY && y >= minY

    fun containsBox(box: BoundingBox): Boolean = !isEmpty && !box.isEmpty &&
            box.minX >= minX && box.minY >= minY && box.maxX <= maxX && box.maxY <= maxY

    fun expandToInclude(x: Double, y: Double) {
        minX = min(minX, x)
        maxX = max(maxX, x)
        minY = min(minY, y)
        maxY = max(maxY, y)
    }

    val height
        get() = abs(minY - maxY)

    fun intersects(box: BoundingBox): Boolean {

        if (isEmpty || box.isEmpty)
            return false

        // Strict comparisons: boxes that only share an edge do not intersect, while containsBox
        // accepts shared edges.
        return box.maxX > minX && box.maxY > minY && box.minX < maxX && box.minY < maxY
    }


    val isEmpty
        get() =
            box@ let {
                // A fresh box has infinite width and so is empty. A box that holds one point, or
                // points on one line, has zero width or height and is also empty.
                if (it.width.isInfinite() || it.width.isNaN() ||
                    it.height.isInfinite() || it.height.isNaN()) {

                    true
                }
                else
                    it.width <= 0 || it.height <= 0
            }

    override fun toString() = "$minX, $maxX, $minY, $maxY"

    val width
        get() = abs(minX - maxX)
}
