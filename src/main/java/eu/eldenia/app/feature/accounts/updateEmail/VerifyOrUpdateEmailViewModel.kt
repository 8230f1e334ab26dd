/*
 * Turns each ViewAction into one-off ViewEvents sent through the uniflow action queue. Verifying
 * first checks connectivity, then asks the model to resend a verification email to the current
 * user's address and reports whether that worked. Closing the link-sent dialog starts the periodic
 * email checker for that same user, then closes.
 */
package eu.eldenia.app.feature.accounts.updateEmail

import eu.eldenia.app.modules.core.network.utils.ConnectionUtils
import io.uniflow.core.flow.ActionFlow
import io.uniflow.androidx.flow.AndroidDataFlow

class VerifyOrUpdateEmailViewModel(
    private val connectionUtils: ConnectionUtils,
    private val model: UpdateEmailModel,
    private val emailPeriodicChecker: EmailVerificationPeriodicChecker,
) : AndroidDataFlow() {

    internal fun dispatch(event: ViewAction) = action {
        when (event) {
            is ViewAction.CloseClicked -> sendEvent(ViewEvent.Close)
            is ViewAction.VerifyEmailClicked -> verifyEmailAddress()
            is ViewAction.UpdateEmailClicked -> updateEmailAddress()
            is ViewAction.LinkSentDialogClosed -> {
                // The checker is started before Close is sent, and is given the same model.user
                // whose address the link was resent to.
                emailPeriodicChecker.start(user = model.user)
                sendEvent(ViewEvent.Close)
            }
        }
    }

    private suspend fun ActionFlow.verifyEmailAddress() {
        val isConnected = connectionUtils.isConnected
        if (isConnected.not()) {
            if (isConnected) return
            sendEvent(ViewEvent.ShowNoInternetMessage)
            return
        }
        // A user with no email address makes this return without sending any event, so the view
        // gets no feedback.
        val email = model.user.email ?: return
        val result = model.resendVerificationEmail(email)
        // Only isSuccess is read, so every failure, whatever its cause, maps to the generic
        // something-went-wrong message.
        sendEvent(
            when (result.isSuccess) {
                true -> ViewEvent.ShowEmailVerficationLinkHasBeenSent
                false -> ViewEvent.ShowSomethingWentWrongMessage
            },
        )
    }

    private suspend fun ActionFlow.updateEmailAddress() {
        sendEvent(ViewEvent.OpenEmailUpdateView)
    }
}
