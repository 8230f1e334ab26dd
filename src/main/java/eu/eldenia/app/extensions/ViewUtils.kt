package eu.eldenia.app.extensions

import android.view.View

/** Shows the view (VISIBLE) or takes it out of the layout (GONE). */
object ViewUtils {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/** Shows this view (VISIBLE) or takes it out of the layout (GONE). */
fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)
