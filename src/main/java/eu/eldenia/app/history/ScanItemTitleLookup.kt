package eu.eldenia.app.history

import app.history3.HistoryState

/**
 * Returns each row's itemId as its list key, so itemIds must be unique.
 */
internal class ScanItemTitleLookup(private val state: HistoryState) : (Int) -> Any {
    override fun invoke(index: Int): Any = state.items.list[index].itemId
}
