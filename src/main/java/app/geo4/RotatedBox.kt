/*
 * Accumulates a coordinate range in the four min and max fields, then derives projected bounds
 * from two corner points moved with GeoPoint.offset using the stored angle. Containment,
 * intersection and emptiness are all answered from those derived bounds. The bounds are rebuilt on
 * every access, so later checks reflect any setAngle or expandToInclude call made before them.
 */
package app.geo4

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

abstract class RotatedBox(var minX: Double = Double.POSITIVE_INFINITY,
                          var maxX: Double = Double.NEGATIVE_INFINITY,
                          var minY: Double = Double.POSITIVE_INFINITY,
                          var maxY: Double = Double.NEGATIVE_INFINITY) {


    private var angle = 0.0

    /**
     * Tests the point against the projected bounds of this box.
     */
    fun containsPoint(lat: Double, lng: Double): Boolean {

        // The query is projected to web mercator first, so it is tested against the derived bounds
        // rather than the raw fields.
        GeoPoint(lat, lng).toWebMercator().let {

            val x = it.component1()
            val y = it.component2()

            return bounds.containsPoint(x, y)
        }
    }

    /**
     * From the infinite defaults, the first point sets all four fields; later points only widen
     * them.
     */
    fun expandToInclude(x: Double, y: Double) {
        minX = min(minX, x)
        maxX = max(maxX, x)
        minY = min(minY, y)
        maxY = max(maxY, y)
    }

    /**
     * Each corner gets two successive offsets with the stored angle: the min corner with 180 then
     * 270, the max corner with 0 then 90.
     */
    val minPoint
        get() = GeoPoint(minX, minY).offset(angle, 180.0).offset(angle, 270.0)

    val maxPoint
        get() = GeoPoint(maxX, maxY).offset(angle, 0.0).offset(angle, 90.0)

    /**
     * Bounding box spanned by the offset corner points in web mercator coordinates.
     */
    val bounds
        get() = minPoint.toWebMercator().let {

            val mercatorMinX = it.component1()
            val mercatorMinY = it.component2()

            val mercatorMaxPoint = maxPoint.toWebMercator()

            BoundingBox(
                    mercatorMinX, mercatorMaxPoint.component1(), mercatorMinY, mercatorMaxPoint.component2())
        }

    /**
     * Edge-touching boxes do not intersect, and an empty box on either side gives false.
     */
    fun intersects(box: RotatedBox) = bounds.intersects(box.bounds)

    val isEmpty
        get() = bounds.isEmpty

    fun setAngle(angle: Double) {
        this.angle = angle
    }

    /**
     * Compares only the four fields, each within 1e-6, and ignores angle.
     */
    override fun equals(other: Any?): Boolean {
        var truth = false

        if (other != null && other is RotatedBox) {
            if (abs(minX - other.minX) < 1e-6 && abs(maxX - other.maxX) < 1e-6)
                if (abs(minY - other.minY) < 1e-6 && abs(maxY - other.maxY) < 1e-6)
                    truth = true
        }

        return truth
    }
}
