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
        // Runners are remembered without keys, so they keep the item from this row's first
        // composition.
        showScanItem(
            remember { ScanItemActionRunner(action1, item) },
            remember { ScanItemActionRunner2(action2, item) },
            remember { ScanItemActionRunner3(action3, item) },
            remember { ScanItemActionRunner4(action4, item) },
            item,
            syncActive
        )
        // no divider after the last item
        if (index < state.list.lastIndex) {
            Divider(color = AppColors.colorSteel)
        }
    }
}
