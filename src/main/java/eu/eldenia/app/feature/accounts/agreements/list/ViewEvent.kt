/*
 * One-shot events the agreements list emits: close, open one agreement's details (with or without
 * agree/disagree controls), or show the no-internet view.
 */
package eu.eldenia.app.feature.accounts.agreements.list

import core.ui.mvi.base.event.UiEvent as ViewEventBase

sealed class ViewEvent : ViewEventBase() {

    object Close : ViewEvent()

    data class ShowDetailedAgreement(
        val agreementCode: String,
        val allowAgreeDisagree: Boolean
    ) : ViewEvent()

    object ShowNoInternetView : ViewEvent()
}
