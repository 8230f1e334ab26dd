/*
 * Context helpers for converting dp to pixels, turning a drawable resource into a bitmap, starting
 * an activity by class name and showing toasts, each using the receiver's own resources, theme or
 * context.
 */
package ui.extensions

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * Scales by the current display density, e.g. 16 dp at density 2.0 gives 32.0 px.
 */
fun Context.dpToPx(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
/**
 * Given its own JVM name so it does not clash with the extension above, which compiles to the same
 * signature.
 */
@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Float) = context.dpToPx(dp)
fun Context.toBitmap(@DrawableRes resId: Int) = ResourcesCompat.getDrawable(resources, resId, theme)!!.toBitmap()
fun Context.startActivityWith(className: String, addExtras: (Intent) -> Unit = {}) {
    val intent = Intent().apply {
        setClassName(this@startActivityWith, className)
        addExtras(this)
    }

    startActivity(intent)
}

fun Context.showToastResource(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    showToast(getString(resId), duration)
}

fun Context.showToast(
    message: CharSequence,
    duration: Int = Toast.LENGTH_SHORT
) = Toast.makeText(this, message, duration).show()
