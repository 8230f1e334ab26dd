/*
 * Picks what the history top bar shows in its sync slot from a HistoryFilter value: nothing, a
 * debounced upload-all button, or a progress indicator. The button's enabled flag and its icon
 * tint both come from state.isEnabled, so they change together. Clicks go to the onClick passed
 * in.
 */
package eu.eldenia.app.history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.components.DebounceButton
import app.components.progressIndicator
import app.history3.HistoryState

class TopBarSyncButton(private val state: HistoryState, private val onClick: () -> Unit) {

    @Suppress("MagicNumber")
    @Composable
    fun renderState(currentState: HistoryFilter) {
        // Filters are compared against their singleton INSTANCE values, and a value equal to none
        // of the three draws nothing.
        if (currentState == HistoryFilter.AllEntries.INSTANCE) {
            // nothing is shown in this state
        } else if (currentState == HistoryFilter.RecentEntries.INSTANCE) {
            // The width follows the height, which makes the button square.
            DebounceButton(
                onClick = onClick,
                modifier = Modifier.aspectRatio(1f, matchHeightConstraintsFirst = true).semantics(properties = SyncScansTestTag()),
                content = { UploadAllIcon(state).Content() },
                indication = ripple(bounded = false, radius = 24.dp),
                enabled = state.isEnabled,
                contentPadding = PaddingValues(0.dp)
            )
        } else if (currentState == HistoryFilter.NoEntries.INSTANCE) {
            Box(Modifier.padding(end = 14.dp), contentAlignment = Alignment.Center) {
                progressIndicator()
            }
        }
    }

}
