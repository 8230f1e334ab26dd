/*
 * Defines the closed set of one-off events the accounts and agreements screen can emit, each a
 * subtype of the shared UI event base. Data objects carry no payload, while data classes carry the
 * values the receiver needs, and being sealed lets a `when` over them be exhaustive.
 */
package eu.eldenia.app.feature.accounts

import core.ui.mvi.base.event.UiEvent as ViewEventBase

sealed class AgreementsUiEvent : ViewEventBase() {
    data object ShowDeleteAccountScreen : AgreementsUiEvent()

    data class ShowWebView(val url: String) : AgreementsUiEvent()

    /**
     * All three strings travel together, so whoever builds the email gets them from this single
     * event.
     */
    data class InitiateSonarLossEmail(val userId: String, val email: String, val sonarModel: String) : AgreementsUiEvent()

    data object OpenSubscriptionsListView : AgreementsUiEvent()

    data object ShowAccountDeletionDialog : AgreementsUiEvent()

    /**
     * The flag lets the dialog handle an active Google subscription differently.
     */
    data class ShowActivePremiumAccountDeletionDialog(val isGoogleSubActive: Boolean) : AgreementsUiEvent()

    data object OpenAgreementsView : AgreementsUiEvent()

    data object OpenVerifyEmailView : AgreementsUiEvent()

    data object EmailVerified : AgreementsUiEvent()

    /**
     * The verification state is passed along so the opened view receives it directly.
     */
    data class OpenUpdateEmailView(val isVerified: Boolean) : AgreementsUiEvent()

    data object OpenUpdateNameView : AgreementsUiEvent()

    data class CopyDiscountCodeToClipboard(val discountCode: String) : AgreementsUiEvent()

    data object OpenGetPremiumForScansView : AgreementsUiEvent()
}
