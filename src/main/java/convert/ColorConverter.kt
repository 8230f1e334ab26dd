package convert

import androidx.annotation.ColorInt
import kotlin.math.roundToInt

/**
 * Derives colours from a colour: a brighter one, or the same one with another alpha.
 */
object ColorConverter {

    /**
     * Raises the HSV value by [brightness] percent points (at most to full value); alpha stays.
     */
    @ColorInt
    fun withBrightness(@ColorInt color: Int, brightness: Float): Int {
        val hsv = FloatArray(3)
        android.graphics.Color.colorToHSV(color, hsv)
        hsv[2] = (hsv[2] + brightness / 100f).coerceIn(0f, 1f)
        return android.graphics.Color.HSVToColor(android.graphics.Color.alpha(color), hsv)
    }

    /**
     * The same colour with the given alpha, from 0 (transparent) to 1 (opaque).
     */
    @ColorInt
    fun withAlpha(@ColorInt color: Int, alpha: Float): Int =
        (color and 0x00FFFFFF) or ((alpha.coerceIn(0f, 1f) * 255).roundToInt() shl 24)
}
