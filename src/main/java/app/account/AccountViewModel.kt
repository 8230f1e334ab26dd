/*
 * Runs an account-deletion screen as a chain of events handled in consumeEvent: a login event
 * becomes an AuthRequestEvent, which goes to the delete use case; success leads to
 * ScreenResumeEvent and logout, and logout ends with ScreenBackEvent, which fires the event read
 * through getLogoutEvent. Each step passes the next event to sendAction instead of calling the
 * next handler directly. Any failure ends in showFailureMessage, which picks a dialog from
 * messageProvider and clears the loading flag. Button validity is tracked apart from this chain,
 * updated from the email and password change events.
 */
package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth2.DeleteUserUseCase
import app.auth2.LogoutUseCase
import app.livedata.SingleLiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.event.AuthenticationEvent
import app.event.AuthRequestEvent
import app.event.EmailChanged
import app.event.FailureEvent
import app.event.GoogleLogin
import app.event.GoogleLoginFailed
import app.event.NativeLogin
import app.event.NavigationEvent
import app.event.PasswordChanged
import app.event.RefreshEvent
import app.event.ScreenBackEvent
import app.event.ScreenResumeEvent
import app.event.SocialLogin
import app.event.SocialLoginFailed
import app.auth3.AuthViewModel
import app.auth3.AuthState
import app.dialog.DialogFactory
import app.startup2.LoginButtonState
import app.error2.ErrorCauseWrapper
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.error2.ThrowableCauseWrapper
import app.agreement.EnabledState
import app.agreement.IdleState
import app.agreement.LoadingState
import app.agreement.PausedState
import app.auth.AuthRequest
import app.auth.GoogleLoginForm
import app.auth.NativeLoginForm
import app.auth.FacebookLoginForm
import logging.Logger
import app.result.Result
import arrow.core.Either

class AccountViewModel(
    private val deleteUser: DeleteUserUseCase,
    private val logout: LogoutUseCase,
    networkResponseMessageProvider: DialogFactory,
) : AuthViewModel(networkResponseMessageProvider) {

    /**
     * Starts from a default LoginButtonState; the change branches copy the current value, so the
     * other flag is kept.
     */
    private val mutableButtonState = MutableLiveData(LoginButtonState())

    fun getButtonState(): LiveData<LoginButtonState> = mutableButtonState

    /**
     * Fired only from the ScreenBackEvent branch.
     */
    private val singleEvent = SingleLiveEvent()
    private val singleEventLive: LiveData<Any?> = singleEvent
    fun getLogoutEvent(): LiveData<Any?> = singleEventLive

    override suspend fun handleAction(action: Any) {
        // Every action is cast, so anything that is not an AuthenticationEvent throws
        // ClassCastException here.
        consumeEvent(action as AuthenticationEvent)
    }

    suspend fun consumeEvent(event: AuthenticationEvent) {
        Logger.log("consumeAction() called with: event = [$event]")
        when (event) {
            is NativeLogin -> {
                mutableIsLoading.value = true

                val nativeForm = NativeLoginForm(
                    email = event.email,
                    password = event.password,
                )
                sendAction(AuthRequestEvent(nativeForm))
            }
            is GoogleLogin -> {
                mutableIsLoading.value = true
                // A null account or idToken makes !! throw; the catch turns that into
                // GoogleLoginFailed, which is sent through the same sendAction call.
                val newEvent = try {
                    val googleLoginForm = GoogleLoginForm(
                        token = event.account?.idToken!!
                    )
                    AuthRequestEvent(googleLoginForm)
                } catch (e: Throwable) {
                    GoogleLoginFailed(ErrorCauseWrapper(e))
                }
                sendAction(newEvent)
            }
            is GoogleLoginFailed -> {
                showFailureMessage(event.failure)
            }
            is SocialLogin -> {
                mutableIsLoading.value = true
                val newEvent = try {
                    val socialLoginForm = FacebookLoginForm(
                        token = event.account.token
                    )
                    AuthRequestEvent(socialLoginForm)
                } catch (e: Throwable) {
                    SocialLoginFailed(ErrorCauseWrapper(e))
                }
                sendAction(newEvent)
            }
            is SocialLoginFailed -> {
                showFailureMessage(event.failure)
            }
            is EmailChanged -> {
                // Only emptiness is checked: an email of "" sets isEmailValid false, while "a"
                // sets it true.
                mutableButtonState.value = mutableButtonState.value?.copy(
                    isEmailValid = event.email.isNotEmpty()
                )
            }
            is PasswordChanged -> {
                mutableButtonState.value = mutableButtonState.value?.copy(
                    isPasswordValid = event.password.isNotEmpty()
                )
            }
            is RefreshEvent -> {
                state.value = AuthState.Idle
            }
            is AuthRequestEvent -> {
                // Resolves to the deleteUser function below, because a member function takes
                // precedence over invoking the property of the same name.
                deleteUser(event.request)
            }
            is ScreenResumeEvent -> {
                logout()
            }
            is FailureEvent -> {
                showFailureMessage(event.reason)
            }
            is ScreenBackEvent -> {
                mutableIsLoading.value = false
                singleEvent.call()
            }
        }
    }

    fun deleteUser(credentials: AuthRequest) = viewModelScope.launch {
        // Success maps to ScreenResumeEvent, whose branch starts logout; a failure carries its
        // value into FailureEvent and so to a dialog.
        val newEvent: NavigationEvent = when (val res = deleteUser.invoke(credentials)) {
            is Result.Success -> ScreenResumeEvent.INSTANCE
            is Result.Failure -> FailureEvent(res.value)
        }
        sendAction(newEvent)
    }

    fun showFailureMessage(reason: Failure) = viewModelScope.launch {
        // Known failures each get their own dialog, the two agreement states IdleState and
        // LoadingState share the retry dialog, and anything else gets the notice dialog.
        val dialog = when (reason) {
            NoInternetConnectionFailure -> messageProvider.createNoTitleInfoDialog()
            IdleState.INSTANCE, LoadingState.INSTANCE -> messageProvider.createRetryDialog()
            EnabledState.INSTANCE -> messageProvider.createPromptDialog()
            PausedState.INSTANCE -> messageProvider.createSupportInfoDialog()
            is ThrowableCauseWrapper -> messageProvider.createContactInfoDialog()
            else -> messageProvider.createNoTitleNoticeDialog()
        }

        // Clears the loading flag that the login branches set, and only after a dialog has been
        // chosen.
        mutableIsLoading.value = false
        mutableErrorMessage.value = dialog
    }

    fun logout() = viewModelScope.launch {
        // A Left is only logged, so the screen still goes back after the 200 ms wait when logout
        // fails.
        when (val res = logout.invoke()) {
            is Either.Left -> Logger.error("handleLogout failure=[${res.value}]")
            is Either.Right -> Unit
        }
        delay(200)
        sendAction(ScreenBackEvent.INSTANCE)
    }
}
