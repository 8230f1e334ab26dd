/*
 * Drives the reset-password screen by taking each incoming action, cast to ResetAction, and
 * turning it into updates of the button state, the inherited auth state, the loading flag or a
 * dialog message. A send request calls the reset-email use case and converts its Either result
 * into a follow-up action, LoadMessage on success or ResolveFailure on failure, which goes back
 * through sendAction. Either path ends in a dialog published on mutableErrorMessage.
 */
package app.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.agreement.IdleState
import app.agreement.LoadingState
import app.agreement.SkippedState
import app.auth2.SendPasswordResetEmail
import app.auth3.AuthState
import app.auth3.AuthViewModel
import app.dialog.DialogFactory
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.form.ResetAction.Dismiss
import app.form.ResetAction.EmailChanged
import app.form.ResetAction.LoadMessage
import app.form.ResetAction.NetworkChanged
import app.form.ResetAction.ResolveFailure
import app.form.ResetAction.SendLink
import logging.Logger
import kotlinx.coroutines.launch
import arrow.core.merge

class ResetPasswordViewModel(
    private val sendResetPasswordLink: SendPasswordResetEmail,
    networkResponseMessageProvider: DialogFactory
) : AuthViewModel(networkResponseMessageProvider) {

    /**
     * Starts from a default ResetButtonState and is exposed read-only through buttonState, so only
     * consumeAction changes it.
     */
    private val mutableButtonState = MutableLiveData(ResetButtonState())
    val buttonState: LiveData<ResetButtonState> = mutableButtonState

    /**
     * Any action that is not a ResetAction makes this cast throw a ClassCastException.
     */
    override suspend fun handleAction(action: Any) {
        consumeAction(action as ResetAction)
    }

    suspend fun consumeAction(action: ResetAction) {
        Logger.LoggerInstance.log("consumeAction() called with: action = [$action]")
        // EmailChanged rebuilds the button state from whether the text is non-empty, so "" gives
        // false and "a" gives true. NetworkChanged goes online from Offline to Idle, keeps any
        // other state when online, and always becomes Offline when the network drops.
        when (action) {
            is EmailChanged -> mutableButtonState.setValue(
                ResetButtonState(
                    action.email
                        .isNotEmpty()
                )
            )

            is NetworkChanged -> state.setValue(
                if (action.online && state.getValue() is AuthState.Offline)
                    AuthState.Idle else if (action.online) state.getValue() else
                        AuthState.Offline
            )

            is Dismiss -> state.setValue(AuthState.Idle)
            // The reset screen's state does not follow the field's focus.
            is ResetAction.EmailFocusChanged -> Unit
            is SendLink -> sendResetLink(action.email)
            is LoadMessage -> loadMessage(action.key)
            is ResolveFailure -> resolveState(action.failure)
        }
    }

    /**
     * Picks a dialog by failure: no connection gives an info dialog, the idle or loading state
     * gives a retry dialog, the skipped state gives a warning, and anything else gives a notice.
     */
    fun resolveState(failure: Failure) = viewModelScope.launch { mutableIsLoading.value = false
            val message = when (failure) {
                NoInternetConnectionFailure -> messageProvider
                    .createNoTitleInfoDialog()

                IdleState.INSTANCE , LoadingState.INSTANCE -> messageProvider
                    .createRetryDialog()

                SkippedState.INSTANCE -> messageProvider
                    .createNoTitleWarningDialog()

                else -> messageProvider
                    .createNoTitleNoticeDialog()
            }
            mutableIsLoading.value = false
            mutableErrorMessage.setValue(message)
        }

    /**
     * The Either is folded into one ResetAction: success becomes LoadMessage(email) and failure
     * becomes ResolveFailure. The loading flag is cleared before that action is sent on.
     */
    fun sendResetLink(email: String) = viewModelScope.launch { mutableIsLoading.value = true
            val emailResult = sendResetPasswordLink(email)
                .map<ResetAction> { LoadMessage(email) }
                .mapLeft(::ResolveFailure)
                .merge()
            mutableIsLoading.value = false
            sendAction(emailResult)
        }

    /**
     * The key is the email that LoadMessage carried, and the resulting dialog goes out on the same
     * channel as errors.
     */
    fun loadMessage(key: String) = viewModelScope.launch { mutableIsLoading.value = false
            val message = messageProvider.createEmailDialog(key)
            mutableErrorMessage.setValue(message)
        }
}
