/*
 * Closed set of events for the agreement detail view; only ShowRejectConfirmationView carries
 * data, a title, and the rest are singletons.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

internal sealed interface DetailAgreementViewEvent {
    object Dismiss : DetailAgreementViewEvent
    data class ShowRejectConfirmationView(val title: String) : DetailAgreementViewEvent
    object OpenAuthorizationScreen : DetailAgreementViewEvent
    object ShowNoInternetLogoutDialog : DetailAgreementViewEvent
    object ShowDeleteAccountScreen : DetailAgreementViewEvent
}
