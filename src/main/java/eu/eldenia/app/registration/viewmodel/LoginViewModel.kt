package eu.eldenia.app.registration.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.auth.NativeLoginForm
import app.auth2.Login
import app.auth2.TwoSupplier
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import eu.eldenia.core.authorization.AuthorizationType
import kotlinx.coroutines.launch

/** What the login screen's fields tell its view model. */
sealed class LoginEvent {
    data class EmailTextChanged(val text: String) : LoginEvent()
    data class PasswordTextChanged(val text: String) : LoginEvent()
    data class EmailFocusChanged(val focused: Boolean) : LoginEvent()
    data class PasswordFocusChanged(val focused: Boolean) : LoginEvent()
    object ClearErrors : LoginEvent()
}

/**
 * The login screen: signs in with email and password, Google or Facebook; the error dialog's
 * button mails a new validation link to the typed email.
 */
class LoginViewModel(
    login: Login,
    private val sendValidationEmail: TwoSupplier,
) : AuthViewModel(login) {
    val submitState: LiveData<SubmitButtonState> = submit
    val errorState: LiveData<RegistrationError?> = error
    val focusRequests: LiveData<FocusRequest> = focus

    fun onEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.EmailTextChanged -> email = event.text
            is LoginEvent.PasswordTextChanged -> password = event.text
            // Fields are checked when the login is asked for, not as focus moves.
            is LoginEvent.EmailFocusChanged, is LoginEvent.PasswordFocusChanged -> Unit
            LoginEvent.ClearErrors -> error.value = null
        }
    }

    fun authorize(type: AuthorizationType) = requestAuthorization(type)

    fun login(email: String, password: String) {
        if (checkFields(email, password)) run { signIn(NativeLoginForm(email.trim(), password)) }
    }

    fun authorizeGoogle(account: GoogleSignInAccount?) = signInWithGoogle(account)

    fun authorizeFacebook(accessToken: AccessToken) = signInWithFacebook(accessToken)

    fun sendNewLink() {
        error.value = null
        viewModelScope.launch { sendValidationEmail(email.trim()) }
    }
}
