/*
 * The closed set of actions sent to the view model's handleEvent, some of them from the report
 * fragment.
 */
package app.report

import android.content.Intent

sealed class ReportAction {
    /**
     * The fragment builds this only for a RESULT_OK result with non-null data.
     */
    data class DidReceiveEmailSendResult(val requestCode: Int, val resultCode: Int, val data: Intent?) : ReportAction()
    object DidSendReport : ReportAction()
    data class SendButtonClicked(val input: String) : ReportAction()
    object BackTriggered : ReportAction()
    object NoEmailAppFound : ReportAction()
    object ReportDiscarded : ReportAction()
}
