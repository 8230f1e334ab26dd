package eu.eldenia.app.history

import androidx.compose.foundation.lazy.LazyListScope
import app.history3.HistoryItem
import app.history3.HistoryState

/**
 * Fills a lazy list with one row per history item.
 */
class ScanListContent(
    private val state: HistoryState,
    private val syncActive: Boolean,
    private val action1: (HistoryItem) -> Unit,
    private val action2: (HistoryItem) -> Unit,
    private val action3: (HistoryItem) -> Unit,
    private val action4: (HistoryItem) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // Count, keys and rows all read the same list, so they must agree.
        return lazyColumn.items(
                count = state.list.size,
                key = ScanItemTitleLookup(state)
            ) { ScanItemRowContent(state, syncActive, action1, action2, action3, action4).run { Content(it) } }
    }

}
