/*
 * Draws one row of the scan history list. It reads the item at the given index from the shared
 * HistoryState, wraps each of the four item callbacks in a runner bound to that item, and passes
 * them with the sync flag to showScanItem. A divider follows every row except the last.
 */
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
    private val onOpen: (HistoryItem) -> Unit,
    private val onRename: (HistoryItem) -> Unit,
    private val onExportCsv: (HistoryItem) -> Unit,
    private val onDelete: (HistoryItem) -> Unit
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie within state.list, or this lookup throws.
        val item = state.list[index]
        // Runners are remembered keyed on their action and item, so they follow this row's
        // current values.
        showScanItem(
            remember(onOpen, item) { ScanItemActionRunner(onOpen, item) },
            remember(onRename, item) { ScanItemActionRunner2(onRename, item) },
            remember(onExportCsv, item) { ScanItemActionRunner3(onExportCsv, item) },
            remember(onDelete, item) { ScanItemActionRunner4(onDelete, item) },
            item,
            syncActive
        )
        // no divider after the last item
        if (index < state.list.lastIndex) {
            // With three items lastIndex is 2, so rows 0 and 1 get a divider and row 2 does not.
            Divider(color = AppColors.colorSteel)
        }
    }
}
