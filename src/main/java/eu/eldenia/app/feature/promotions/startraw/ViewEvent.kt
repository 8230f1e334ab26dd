/*
 * One-shot events for the view to perform; OpenEmail's body may be empty.
 */
package eu.eldenia.app.feature.promotions.startraw

import io.uniflow.core.flow.data.UIEvent

sealed class ViewEvent : UIEvent() {
    object OpenMainView : ViewEvent()
    object CloseView : ViewEvent()
    object OpenReportProblemView : ViewEvent()
    data class OpenWeb(val url: String) : ViewEvent()
    data class OpenEmail(val body: String) : ViewEvent()
}
