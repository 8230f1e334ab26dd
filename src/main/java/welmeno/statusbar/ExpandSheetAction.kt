/*
 * Expand action: it checks the confirm rule for Expanded and launches animateToExpanded only if
 * allowed. It returns true without waiting for the animation.
 */
package welmeno.statusbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ExpandSheetAction(private val state: WelmeNoSheetState, private val scope: CoroutineScope) : () -> Boolean {
    override fun invoke(): Boolean {
        val confirmStateChange = state.getConfirmStateChange()

        if (confirmStateChange(PanelMode.Expanded)) {
            scope.launch { state.animateToExpanded() }
        }

        return true
    }
}
