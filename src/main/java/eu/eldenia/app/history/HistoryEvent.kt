/*
 * Lists the user and lifecycle events the history screen can send. Scan actions carry the scan id,
 * and the confirmed rename and delete events also carry a messageId, the same kind of id that
 * OnMessageDismissed and OnEditAppSettingsClicked carry.
 */
package eu.eldenia.app.history

import runtime.DataResult

sealed interface HistoryEvent {

    object OnRetry : HistoryEvent

    object OnStart : HistoryEvent

    object OnRefresh : HistoryEvent

    object ClearAgreements : HistoryEvent

    /**
     * The three confirmed delete events hold the same fields and differ only in type, so a handler
     * tells cloud, permanent and device deletion apart by matching the class.
     */
    data class DeleteScanFromCloudConfirmed(val scanId: String, val messageId: Long) :
        HistoryEvent

    data class DeleteScanPermanentlyConfirmed(val scanId: String, val messageId: Long) :
        HistoryEvent

    data class DeleteScanFromDeviceConfirmed(val scanId: String, val messageId: Long) :
        HistoryEvent

    data class OnMessageDismissed(val messageId: Long) : HistoryEvent

    data class RenameClicked(val id: String) : HistoryEvent

    data class DeleteClicked(val id: String) : HistoryEvent

    data class OnCheckStoragePermission(val scanId: String) : HistoryEvent

    data class ItemClicked(val id: String) : HistoryEvent

    data class RenameConfirmed(val newName: String, val scanId: String, val messageId: Long) :
        HistoryEvent

    data class OnEditAppSettingsClicked(val messageId: Long) : HistoryEvent

    /**
     * permissionResult is the answer to the storage permission request.
     */
    data class ExportCSVClicked(val id: String, val permissionResult: DataResult) : HistoryEvent
}
