package eu.eldenia.app.feature.promotions.startraw

import b.a.b.b.a.c_2

sealed class ViewEvent : c_2() {
    object OpenMainView : ViewEvent()
    object CloseView : ViewEvent()
    object OpenReportProblemView : ViewEvent()
    data class OpenWeb(val url: String) : ViewEvent()
    /**
     * The body is empty when the support e-mail body can't be built.
     */
    data class OpenEmail(val body: String) : ViewEvent()
}
