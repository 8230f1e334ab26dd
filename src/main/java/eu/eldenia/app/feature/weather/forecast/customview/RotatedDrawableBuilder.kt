package eu.eldenia.app.feature.weather.forecast.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import androidx.core.content.ContextCompat

import ui.extensions.halfHeight
import ui.extensions.halfWidth
import ui.extensions.toSize

/**
 * Builds drawables that are drawn rotated around their center by a given angle.
 */
class RotatedDrawableBuilder(private val context: Context) {

    // flip direction by 180 degrees
    private fun flip(angle: Float) = angle + 180

    private fun getDrawable(resId: Int) = ContextCompat.getDrawable(context, resId)

    /**
     * Returns null if the resource cannot be resolved or the angle is null. The angle stays fixed
     * for the drawable's lifetime.
     */
    fun getRotatedDrawable(resId: Int, angle: Float?): Drawable? {
        val drawable = getDrawable(resId) ?: return null
        angle ?: return null
        return object : LayerDrawable(arrayOf(drawable)) {
            override fun draw(canvas: Canvas) {
                // Bounds are read on every draw, so the rotation centre follows bounds changes.
                val rotateMatrix = Matrix()
                val size = drawable.bounds.toSize()

                // Rotates by angle + 180 around the bounds centre. For example, an angle of 90
                // draws the drawable turned by 270 degrees.
                rotateMatrix.postRotate(
                    flip(angle),
                    size.halfWidth().toFloat(),
                    size.halfHeight().toFloat()
                )

                // save initial
                val count = canvas.save()
                canvas.concat(rotateMatrix)

                // Restoring in finally leaves the canvas unrotated even if drawing throws.
                try {
                    // draw onto the rotated canvas
                    super.draw(canvas)
                } finally {
                    // at finally revert back to the initial canvas
                    canvas.restoreToCount(count)
                }
            }
        }
    }
}
