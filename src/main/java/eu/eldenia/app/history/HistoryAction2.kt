/*
 * Defines the closed set of actions on the scan history screen, each an IdentifiedObject; the
 * delete and rename variants carry the targeted scan id, and Dismiss carries nothing.
 */
package eu.eldenia.app.history

import app.base.IdentifiedObject

internal sealed class HistoryAction2 : IdentifiedObject() {

    object Dismiss : HistoryAction2()

    data class DeleteScanFromDevice(
        val scanId: String,
    ) : HistoryAction2()

    data class DeleteScanFromCloud(
        val scanId: String,
    ) : HistoryAction2()

    data class DeleteScanPermanently(
        val scanId: String,
    ) : HistoryAction2()

    data class RenameScan(
        val currentTitle: String,
        val scanId: String,
        val isRenameEnabled: Boolean,
    ) : HistoryAction2()

}
