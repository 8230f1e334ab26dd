package eu.eldenia.app.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.history3.HistoryItem
import app.history3.HistoryState
import ui.theme.AppColors

internal class ScanItemRowContent(
    private val state: HistoryState,
    private val syncActive: Boolean,
    private val action1: (HistoryItem) -> Unit,
    private val action2: (HistoryItem) -> Unit,
    private val action3: (HistoryItem) -> Unit,
    private val action4: (HistoryItem) -> Unit
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must be within the list.
        val item = state.list[index]
        // Runners are remembered keyed on their action and item, so they follow this row's
        // current values.
        showScanItem(
            remember(action1, item) { ScanItemActionRunner(action1, item) },
            remember(action2, item) { ScanItemActionRunner2(action2, item) },
            remember(action3, item) { ScanItemActionRunner3(action3, item) },
            remember(action4, item) { ScanItemActionRunner4(action4, item) },
            item,
            syncActive
        )
        // no divider after the last item
        if (index < state.list.lastIndex) {
            Divider(color = AppColors.colorSteel)
        }
    }
}
