/*
 * Defines the closed set of events the agreements screen can send, as one sealed hierarchy so that
 * a `when` over it can cover every case without an else branch. Most cases are payload-free data
 * objects, each a single shared instance. Three data classes carry a value the event needs: a
 * discount code, the email's verification flag, and the id of a dismissed dialog message.
 */
package eu.eldenia.app.feature.accounts

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class AgreementsViewAction {
    @StabilityInferred(parameters = 1)
    data object ViewResumed: AgreementsViewAction()

    @StabilityInferred(parameters = 1)
    data object PremiumActionButtonClicked: AgreementsViewAction()

    @StabilityInferred(parameters = 1)
    data object GetPremiumForScansClicked: AgreementsViewAction()

    @StabilityInferred(parameters = 1)
    data object RegisterSonarLossClicked: AgreementsViewAction()

    @StabilityInferred(parameters = 1)
    data object LearnMoreClicked: AgreementsViewAction()

    @StabilityInferred(parameters = 1)
    data object AccountClicked: AgreementsViewAction()

    @StabilityInferred(parameters = 1)
    data object ManageSubscriptionClicked: AgreementsViewAction()

    @StabilityInferred(parameters = 1)
    data object AgreementsClicked: AgreementsViewAction()

    @StabilityInferred(parameters = 1)
    data class DiscountCodeClicked(val code: String) : AgreementsViewAction()

    /**
     * One event covers both verified and unverified emails, and the flag tells them apart.
     */
    @StabilityInferred(parameters = 1)
    data class UpdateEmailClicked(val isVerified: Boolean): AgreementsViewAction()

    @StabilityInferred(parameters = 1)
    data object FillNameClicked: AgreementsViewAction()

    @StabilityInferred(parameters = 1)
    data object DeleteAccountClicked: AgreementsViewAction()

    @StabilityInferred(parameters = 1)
    data object DeleteAccountCanceled: AgreementsViewAction()

    @StabilityInferred(parameters = 1)
    data object DeleteAccountConfirmationClicked: AgreementsViewAction()

    @StabilityInferred(parameters = 1)
    data object DeleteAccountContinueClicked: AgreementsViewAction()

    @StabilityInferred(parameters = 1)
    data object EmailVerifiedDialogClosed: AgreementsViewAction()

    /**
     * Instances with the same messageId compare equal, as data class equality uses that field.
     */
    @StabilityInferred(parameters = 1)
    data class OnDialogDismissed(val messageId: Long) : AgreementsViewAction()
}
