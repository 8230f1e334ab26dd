/*
 * Turns an action on a history item into a no-argument callback for that item.
 */
package eu.eldenia.app.history

import app.history3.HistoryItem

class ScanItemActionRunner3(
    private val action: (HistoryItem) -> Unit,
    private val item: HistoryItem
) : () -> Unit {

    override fun invoke(): Unit = action(item)

}
