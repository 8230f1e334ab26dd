/*
 * Shows and hides the soft keyboard through the InputMethodManager, for the focused view, for a
 * given view, or after a short delay.
 */
package ui.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Returns null when nothing has focus, otherwise clears focus, hides the keyboard and returns
 * Unit.
 */
fun Activity.hideKeyboard(): Unit? = currentFocus?.run {
    clearFocus()
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(windowToken, 0)
    Unit
}

fun Activity.showKeyboardDelayed(targetView: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
    // Focuses the view and shows the keyboard 100 ms later; if there is no input service, nothing
    // is scheduled.
    targetView.postDelayed({
        targetView.requestFocus()
        imm.showSoftInput(targetView, InputMethodManager.SHOW_FORCED)
    }, 100L)
}

/** Hides the keyboard that the view's window shows. */
fun Activity.hideKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}
