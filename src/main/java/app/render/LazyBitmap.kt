/*
 * Decodes the resource on the first getBitmap call and returns that same bitmap afterwards; if
 * decoding yields null, the cast fails.
 */
package app.render

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

class LazyBitmap(private val resources: Resources, private val resId: Int) {
    private var bitmap: Bitmap? = null

    fun getBitmap(): Bitmap {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(resources, resId)
        }
        return bitmap as Bitmap
    }
}
