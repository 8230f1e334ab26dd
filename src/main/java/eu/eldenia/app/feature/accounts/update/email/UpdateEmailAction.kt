/*
 * Sealed set of actions passed to the update e-mail view model's dispatch, so handlers can branch
 * on every case. The fragment sends the clicks, text edits and cancel or confirm choices.
 */
package eu.eldenia.app.feature.accounts.update.email

import app.error2.Failure

internal sealed class UpdateEmailAction {

    data object UpdateEmailClicked : UpdateEmailAction()

    data class EmailTextChanged(
        val email: String
    ) : UpdateEmailAction()

    data class ConfirmEmailUpdateRequested(
        val email: String
    ) : UpdateEmailAction()

    data object UpdateEmailConfirmed : UpdateEmailAction()

    data object UpdateEmailCancelled : UpdateEmailAction()

    data object OnVerificationLinkSent : UpdateEmailAction()

    data object ContactSupportClicked : UpdateEmailAction()

    data class OnVerificationLinkSendingFailed(
        val failure: Failure
    ) : UpdateEmailAction()
}
