package eu.eldenia.app.extensions

import android.view.View

/** Shows the view (VISIBLE) or takes it out of the layout (GONE). */
object ViewUtils {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun forEachDeep(view: View, visible: Boolean) = setVisible(view, visible)
}

/** Shows this view, and with it its children, or takes it out of the layout. */
fun View.forEachDeep(visible: Boolean) = ViewUtils.setVisible(this, visible)
