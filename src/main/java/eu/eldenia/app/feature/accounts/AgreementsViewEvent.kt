/*
 * One-shot events the agreements screen sends for navigation and messages. All are singletons
 * except ShowWebView, which carries the URL to open.
 */
package eu.eldenia.app.feature.accounts

import io.uniflow.core.flow.data.UIEvent

sealed class AgreementsViewEvent : UIEvent() {
    object OpenAgreementsView : AgreementsViewEvent()
    object EmailVerified : AgreementsViewEvent()
    object OpenUpdateEmailView : AgreementsViewEvent()
    object OpenVerifyEmailView : AgreementsViewEvent()
    object ShowNoInternetMessage : AgreementsViewEvent()
    data class ShowWebView(val url: String) : AgreementsViewEvent()
}
