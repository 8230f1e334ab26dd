package eu.eldenia.core.utils

import android.app.Activity
import android.view.View
import ui.extensions.hideKeyboard
import ui.extensions.showKeyboardDelayed

/** Focuses the view and shows the keyboard for it. */
fun Activity.showKeyboard(view: View) = showKeyboardDelayed(view)

object KeyboardUtils {
    fun showKeyboard(activity: Activity, view: View) = activity.showKeyboard(view)

    fun hideKeyboard(activity: Activity, view: View) = activity.hideKeyboard(view)
}
