package eu.eldenia.app.history

import android.net.Uri
import app.scan.model.Scan

/**
 * One-off events from ScanHistoryViewModel that HistoryFragment turns into navigation, toasts and
 * share intents.
 */
internal sealed interface HistoryUiEvent {

    data class OpenScan(val scan: Scan) : HistoryUiEvent

    data class ShowMessage(val message: String) : HistoryUiEvent

    data class RequestPermission(val scanId: String) : HistoryUiEvent

    data object OpenSettings : HistoryUiEvent

    data object RequestReview : HistoryUiEvent

    data object OpenAuthentication : HistoryUiEvent

    data class ShareFile(val uri: Uri) : HistoryUiEvent

    data object Close : HistoryUiEvent
}
