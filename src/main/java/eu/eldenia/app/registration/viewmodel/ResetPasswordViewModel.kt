/*
 * Drives the reset-password screen: a non-blank email enables the button, submitEmail sends at
 * most one request at a time, and its outcome arrives as one event through LiveData. The shared
 * contract is met with empty flows, so only inProgress carries anything to the base fragment.
 */
package eu.eldenia.app.registration.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.SendPasswordResetEmail
import eu.eldenia.core.authorization.AuthorizationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

sealed class ResetPasswordAction {
    data class EmailChanged(val email: String) : ResetPasswordAction()
    data class FocusChanged(val hasFocus: Boolean) : ResetPasswordAction()
    object ClearErrors : ResetPasswordAction()
}

data class ResetPasswordState(val isSubmitEnabled: Boolean = false)

sealed class ResetPasswordViewModelEvent {
    /** The email is blank: its field gets the focus. */
    object KeyboardRequested : ResetPasswordViewModelEvent()
    /** The server mails the reset link. */
    object EmailSent : ResetPasswordViewModelEvent()
    /**
     * Carries the mapped failure; for example, a wrapped NotFoundException gives the no-account
     * message.
     */
    data class Error(val error: RegistrationError) : ResetPasswordViewModelEvent()
}

/** The reset screen: mails a password reset link to the typed email. It signs nobody in. */
class ResetPasswordViewModel(
    private val sendPasswordResetEmail: SendPasswordResetEmail,
) : ViewModel(), RegistrationViewModelContract {
    /**
     * Both flows complete at once when collected, so the base fragment's signedIn collector ends
     * without starting the launcher.
     */
    override val authorizationRequests: Flow<AuthorizationType> = emptyFlow()
    override val signedIn: Flow<Unit> = emptyFlow()
    private val progress = MutableLiveData(false)
    override val inProgress: LiveData<Boolean> = progress

    private val mutableState = MutableLiveData(ResetPasswordState())
    val state: LiveData<ResetPasswordState> = mutableState
    /**
     * Holds the last event as its value, so an observer that subscribes later, as after rotation,
     * receives it again.
     */
    private val mutableEvents = MutableLiveData<ResetPasswordViewModelEvent>()
    val events: LiveData<ResetPasswordViewModelEvent> = mutableEvents

    fun dispatch(action: ResetPasswordAction) {
        // Only blankness is kept; the email itself is not stored, so submitEmail takes it as an
        // argument.
        when (action) {
            is ResetPasswordAction.EmailChanged -> mutableState.value = ResetPasswordState(action.email.isNotBlank())
            is ResetPasswordAction.FocusChanged -> Unit
            // Nothing to clear: the screen shows no error dialog.
            ResetPasswordAction.ClearErrors -> Unit
        }
    }

    fun submitEmail(email: String) {
        if (email.isBlank()) {
            mutableEvents.value = ResetPasswordViewModelEvent.KeyboardRequested
            return
        }
        // A second submit while a request runs is dropped, though a blank one is still answered by
        // the focus request above.
        if (progress.value == true) return
        progress.value = true
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so setting the event and clearing progress
            // here happens there; the email is trimmed before sending.
            mutableEvents.value = sendPasswordResetEmail(email.trim()).fold(
                { ResetPasswordViewModelEvent.Error(RegistrationError.of(it)) },
                { ResetPasswordViewModelEvent.EmailSent },
            )
            progress.value = false
        }
    }
}
