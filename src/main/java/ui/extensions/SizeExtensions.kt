/*
 * Size and display helpers that halve a Size, find the larger screen side in pixels and convert a
 * Rect to a Size.
 */
package ui.extensions

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager
import kotlin.math.max

/**
 * Uses integer division, so a width of 7 gives 3.
 */
fun Size.halfWidth(): Int = width / 2
fun Size.halfHeight(): Int = height / 2

fun DisplayMetrics.maxScreenDimension(context: Context): Int {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // Overwrites the receiver's fields with the default display's metrics.
    wm.defaultDisplay.getMetrics(this)
    val width = widthPixels
    val height = heightPixels
    return max(width, height)
}

fun Rect.toSize() = Size(width(), height())
