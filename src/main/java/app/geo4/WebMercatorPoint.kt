package app.geo4

import kotlin.math.hypot

/**
 * A point in web mercator metres, as GeoPoint.toWebMercator gives it; polygons and segments are
 * tested in these coordinates.
 */
data class WebMercatorPoint(val x: Double, val y: Double) {

    /** Straight-line distance in the projected plane. */
    fun distanceTo(other: WebMercatorPoint): Double = hypot(other.x - x, other.y - y)
}
