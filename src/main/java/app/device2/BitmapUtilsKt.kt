/*
 * Turns a drawable resource into a Bitmap. A bitmap drawable hands back its own bitmap, and any
 * other drawable is wrapped, mutated and drawn onto a new ARGB_8888 bitmap of the requested or
 * intrinsic size.
 */
package app.device2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Passes -1 for both sides, so a non-bitmap drawable is rendered at its intrinsic size.
 */
fun loadBitmap(context: Context, @DrawableRes resId: Int): Bitmap = loadBitmapSized(context, resId, -1, -1)

fun loadBitmapSized(context: Context, @DrawableRes resId: Int, width: Int, height: Int): Bitmap {
    val drawable = ContextCompat.getDrawable(context, resId)

    // The bitmap is returned as is, without scaling, so width and height have no effect for bitmap
    // drawables.
    if (drawable is BitmapDrawable) {
        return drawable.bitmap
    }

    val targetDrawable = drawable?.let { DrawableCompat.wrap(it).mutate() }

    // A missing drawable fails here with a NullPointerException
    val drawableWidth = targetDrawable?.intrinsicWidth as Int
    val drawableHeight = targetDrawable.intrinsicHeight

    // -1 means "use the drawable's intrinsic size"
    val bitmapWidth = if (width == -1) drawableWidth else width
    val bitmapHeight = if (height == -1) drawableHeight else height

    val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    targetDrawable.setBounds(0, 0, canvas.width, canvas.height)
    targetDrawable.draw(canvas)

    return bitmap
}
