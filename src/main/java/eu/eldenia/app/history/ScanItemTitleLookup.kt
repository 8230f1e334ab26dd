package eu.eldenia.app.history

import app.history3.HistoryState

/**
 * Returns each row's scan id as its list key, so ids must be unique.
 */
internal class ScanItemTitleLookup(private val state: HistoryState) : (Int) -> Any {
    override fun invoke(index: Int): Any = state.list[index].id
}
