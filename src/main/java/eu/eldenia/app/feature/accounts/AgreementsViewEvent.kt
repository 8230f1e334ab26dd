package eu.eldenia.app.feature.accounts

import b.a.b.b.a.c_2

/**
 * Only ShowWebView carries data; this EmailVerified is separate from
 * AgreementsState.EmailVerified.
 */
sealed class AgreementsViewEvent : c_2() {
    object OpenAgreementsView : AgreementsViewEvent()
    object EmailVerified : AgreementsViewEvent()
    object OpenUpdateEmailView : AgreementsViewEvent()
    object OpenVerifyEmailView : AgreementsViewEvent()
    object ShowNoInternetMessage : AgreementsViewEvent()
    data class ShowWebView(val url: String) : AgreementsViewEvent()
}
