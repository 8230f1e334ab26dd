package app.insets

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a form field in sight while the keyboard moves: once a keyboard animation ends with the
 * keyboard shown and the focus inside [view], the view asks its parents to scroll it on screen.
 */
class InsetsAnimationCallback(private val view: View) :
    WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat = insets

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        val ime = WindowInsetsCompat.Type.ime()
        val keyboardShown = ViewCompat.getRootWindowInsets(view)?.isVisible(ime) == true
        if (animation.typeMask and ime != 0 && keyboardShown && view.hasFocus()) {
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height))
        }
    }
}
