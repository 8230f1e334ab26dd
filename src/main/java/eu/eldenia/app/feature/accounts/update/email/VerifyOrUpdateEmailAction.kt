/*
 * Lists the button taps, dialog closes and link-sending outcomes that the verify-or-update-email
 * screen reports to its view model, where a sending failure carries its Failure.
 */
package eu.eldenia.app.feature.accounts.update.email

import app.error2.Failure

sealed class VerifyOrUpdateEmailAction {
    object VerifyEmailClicked : VerifyOrUpdateEmailAction()
    object OnVerificationLinkSent : VerifyOrUpdateEmailAction()
    data class OnVerificationLinkSendingFailed(val failure: Failure) : VerifyOrUpdateEmailAction()
    object CloseClicked : VerifyOrUpdateEmailAction()
    object LinkSentDialogClosed : VerifyOrUpdateEmailAction()
    object UpdateEmailClicked : VerifyOrUpdateEmailAction()
}
