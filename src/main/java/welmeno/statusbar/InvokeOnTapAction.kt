/*
 * Tap handler that ignores the tap offset and calls the callbacks' onCancelClick.
 */
package welmeno.statusbar

import androidx.compose.ui.geometry.Offset

private class InvokeOnTapAction(private val callbacks: StatusBarCallbacks) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        val onCancelClick = callbacks.onCancelClick

        onCancelClick()
    }
}
