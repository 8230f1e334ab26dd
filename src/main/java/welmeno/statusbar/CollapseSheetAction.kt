/*
 * Collapse action: it asks the sheet's confirm rule about Collapsed and, if the rule allows it,
 * launches the animation in the given scope. It returns true at once either way.
 */
package welmeno.statusbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class CollapseSheetAction(private val state: WelmeNoSheetState, private val scope: CoroutineScope) : () -> Boolean {
    override fun invoke(): Boolean {
        val confirmStateChange = state.getConfirmStateChange()

        if (confirmStateChange(PanelMode.Collapsed)) {
            scope.launch { state.animateToCollapsed() }
        }

        return true
    }
}
