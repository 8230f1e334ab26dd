package app.marker2

import android.graphics.Matrix
import android.graphics.PointF

// maps a point through the inverse of this matrix; a missing coordinate stays 0
internal fun Matrix.mapPoint(x: Float? = null, y: Float? = null): PointF {
    val inputPoints = floatArrayOf(x ?: 0f, y ?: 0f)
    val invertedMatrix = Matrix()
    // The result is ignored. When the matrix has no inverse, invertedMatrix stays identity and the
    // point comes back unchanged.
    invert(invertedMatrix)
    invertedMatrix.mapPoints(inputPoints)
    return PointF(if (x == null) 0f else inputPoints[0], if (y == null) 0f else inputPoints[1])
}

/**
 * Looks only at the vertical scale; X scale and translation are ignored.
 */
internal fun Matrix.isNotUnitScale(): Boolean {
    val values = FloatArray(9)
    getValues(values)
    return values[Matrix.MSCALE_Y] != 1f
}
