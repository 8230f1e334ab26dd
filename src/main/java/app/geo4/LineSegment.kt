/*
 * Represents a segment between two web mercator points. On construction it works out whether the
 * segment is vertical, its length and, when it is not vertical, the slope and intercept. An
 * intersection test solves for the crossing point of the two infinite lines. It then checks that
 * this point lies on both segments, using a distance sum with a 1e-6 tolerance.
 */
package app.geo4

import kotlin.math.abs

class LineSegment(val start: WebMercatorPoint, val end: WebMercatorPoint) {

    /**
     * A segment whose x extent is within 1e-6 counts as vertical and gets NaN slope and intercept,
     * so slope arithmetic runs only after checking vertical.
     */
    val vertical = abs(end.x - start.x) <= 1e-6
    val length = start.distanceTo(end)

    /* y = m*x + b */
    val slope : Double
    val intercept : Double

    init {
            if (vertical) {
                slope = Double.NaN
                intercept = Double.NaN
            }
            else {
                slope = (end.y - start.y) / (end.x - start.x)
                intercept = -(slope * start.x) + start.y
            }
    }


    fun containsPoint(point: WebMercatorPoint) = start.distanceTo(point) + end.distanceTo(point) - length < 1e-6

    fun intersects(line: LineSegment): Boolean {
        val intersection : WebMercatorPoint
        if (!line.vertical && !vertical) {
            // Lines whose slopes differ by at most 1e-6 return false, even when they are collinear
            // and overlap.
            if (abs(line.slope - slope) > 1e-6) {
                val x = (intercept - line.intercept) / (line.slope - slope)
                intersection = WebMercatorPoint(x, (slope * x) + intercept)
            }
            else return false
        }
        // line, but not this
        else if (line.vertical && !vertical) {
            val x = line.start.x
            val y = (slope * x) + intercept
            intersection = WebMercatorPoint(x, y)
        }
        // this, but not line
        else if (!line.vertical && vertical) {
            val x = start.x
            val y = (line.slope * x) +line.intercept
            intersection = WebMercatorPoint(x, y)
        }
        else {
            // Two vertical segments compare only x, so they count as intersecting whenever they
            // share a vertical line, whatever their y ranges.
            return abs(line.start.x - start.x) < 1e-6
        }

        return containsPoint(intersection) && line.containsPoint(intersection)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LineSegment) return false

        if (start != other.start) return false
        if (end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
            return 31 * start.hashCode() + end.hashCode()
    }

    override fun toString() = "LineSegment(start=$start, end=$end)"
}
