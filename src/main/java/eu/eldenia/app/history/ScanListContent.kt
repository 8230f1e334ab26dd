/*
 * Fills a lazy column with one row per scan in the history state. Rows are keyed by scan id
 * through ScanItemTitleLookup and drawn by ScanItemRowContent.
 */
package eu.eldenia.app.history

import androidx.compose.foundation.lazy.LazyListScope
import app.history3.HistoryItem
import app.history3.HistoryState

class ScanListContent(
    private val state: HistoryState,
    private val syncActive: Boolean,
    private val onOpen: (HistoryItem) -> Unit,
    private val onRename: (HistoryItem) -> Unit,
    private val onExportCsv: (HistoryItem) -> Unit,
    private val onDelete: (HistoryItem) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // Each composed row gets a new ScanItemRowContent with the same callbacks and sync flag.
        return lazyColumn.items(
                count = state.list.size,
                key = ScanItemTitleLookup(state)
            ) { ScanItemRowContent(state, syncActive, onOpen, onRename, onExportCsv, onDelete).run { Content(it) } }
    }

}
