/*
 * Drives the verify-or-change-email screen: dispatch turns each UI action into a one-shot view
 * event, except a verify click, which sends a validation link to the user's current email. The
 * send's outcome becomes an action fed back into dispatch, so one click passes through it twice.
 */
package eu.eldenia.app.feature.accounts.update.email

import androidx.lifecycle.viewModelScope
import app.agreement2.AgreementStatus
import io.uniflow.androidx.flow.AndroidDataFlow
import app.auth2.TwoSupplier
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import kotlinx.coroutines.launch

public class VerifyOrUpdateEmailViewModel 
	internal constructor(
	private val sendEmailValidationLink: TwoSupplier,
	private val userRepository: AgreementStatus,
	private val emailPeriodicChecker: EmailVerificationPeriodicChecker,
) : AndroidDataFlow() {

	// Launches in viewModelScope, so the send is cancelled with the view model; the outcome
	// returns through dispatch, not as a result.
	private suspend fun verifyEmailAddress() {
        viewModelScope.launch {
			// The link goes to the address the user has now, as in UpdateEmailViewModel's resend.
			val userEmail = userRepository.result.email
			sendEmailValidationLink.invoke(userEmail)
				.tap {
					// Polling starts only after a successful send.
					emailPeriodicChecker.start()
				}
				.map<VerifyOrUpdateEmailAction> {
					VerifyOrUpdateEmailAction.OnVerificationLinkSent
				}
				.mapLeft<VerifyOrUpdateEmailAction> {
					VerifyOrUpdateEmailAction.OnVerificationLinkSendingFailed(it)
				}
				.fold({ it }, { it })
				.also(::dispatch)
		}
	}

	internal fun dispatch(action: VerifyOrUpdateEmailAction) {
		action {
			when (action) {
				is VerifyOrUpdateEmailAction.CloseClicked -> sendEvent(ViewEvent.Close)
				is VerifyOrUpdateEmailAction.VerifyEmailClicked -> verifyEmailAddress()
				is VerifyOrUpdateEmailAction.OnVerificationLinkSent -> sendEvent(ViewEvent.ShowEmailVerificationLinkHasBeenSent)
				is VerifyOrUpdateEmailAction.OnVerificationLinkSendingFailed ->
					handleVerificationLinkSendingFail(action.failure)

				is VerifyOrUpdateEmailAction.UpdateEmailClicked -> sendEvent(ViewEvent.OpenEmailUpdateView)
				is VerifyOrUpdateEmailAction.LinkSentDialogClosed -> sendEvent(ViewEvent.Close)
			}
		}
	}

	private suspend fun handleVerificationLinkSendingFail(failure: Failure) {
		// Only NoInternetConnectionFailure gets its own message; any other failure falls to the
		// generic one.
		when (failure) {
			is NoInternetConnectionFailure -> sendEvent(ViewEvent.ShowNoInternetMessage)
			else -> sendEvent(ViewEvent.ShowSomethingWentWrongMessage)
		}
	}

}
