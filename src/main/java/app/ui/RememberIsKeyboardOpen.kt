/*
 * Exposes keyboard visibility as Compose state, starting from the view's current value and updated
 * on every global layout pass of its view tree.
 */
package app.ui

import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalView
import ui.extensions.isKeyboardVisible

@Composable
fun rememberIsKeyboardOpen(): State<Boolean> {
    val view = LocalView.current
    return produceState(initialValue = view.isKeyboardVisible()) {
        val viewTreeObserver = view.viewTreeObserver
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            value = view.isKeyboardVisible()
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Detaches the layout listener when the producer leaves composition.
        awaitDispose { viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
}
