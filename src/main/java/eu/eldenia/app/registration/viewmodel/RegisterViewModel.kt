package eu.eldenia.app.registration.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.auth.NativeLoginForm
import app.auth.NativeRegistrationForm
import app.auth2.Login
import app.auth2.RegisterWithForm
import arrow.core.flatMap
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import eu.eldenia.core.authorization.AuthorizationType
import kotlinx.coroutines.flow.map
import java.util.Locale

/** What the register screen's fields tell its view model. */
sealed class RegistrationIntent {
    data class EmailChanged(val email: String) : RegistrationIntent()
    data class PasswordChanged(val password: String) : RegistrationIntent()
    data class EmailFocusChanged(val hasFocus: Boolean) : RegistrationIntent()
    data class PasswordFocusChanged(val hasFocus: Boolean) : RegistrationIntent()
    object DismissKeyboard : RegistrationIntent()
}

/**
 * The register screen: makes an account with email, password and the country picked on the
 * country list (the locale's language with that country), then signs in with it; Google and
 * Facebook sign in as on the login screen. The error dialog's button tries the last call again.
 */
class RegisterViewModel(
    private val registerWithForm: RegisterWithForm,
    login: Login,
    private val selectedCountry: SelectedCountry,
) : AuthViewModel(login) {
    val submitState: LiveData<SubmitButtonState> = submit
    val errors: LiveData<RegistrationError?> = error
    val focusRequest: LiveData<FocusRequest> = focus
    val countryName: LiveData<String> =
        selectedCountry.code.map { Locale("", it).displayCountry }.asLiveData()

    private var lastCall: (() -> Unit)? = null

    fun onIntent(intent: RegistrationIntent) {
        when (intent) {
            is RegistrationIntent.EmailChanged -> email = intent.email
            is RegistrationIntent.PasswordChanged -> password = intent.password
            // Fields are checked when the sign-up is asked for, not as focus moves.
            is RegistrationIntent.EmailFocusChanged, is RegistrationIntent.PasswordFocusChanged -> Unit
            RegistrationIntent.DismissKeyboard -> error.value = null
        }
    }

    fun login(type: AuthorizationType) = requestAuthorization(type)

    fun register(email: String, password: String) = remember {
        if (checkFields(email, password)) {
            val form = NativeRegistrationForm(
                name = "",
                email = email.trim(),
                password = password,
                locale = Locale(Locale.getDefault().language, selectedCountry.code.value),
            )
            run { registerWithForm(form).flatMap { signIn(NativeLoginForm(form.email, password)) } }
        }
    }

    fun loginWithGoogle(account: GoogleSignInAccount?) = remember { signInWithGoogle(account) }

    fun loginWithFacebook(token: AccessToken) = remember { signInWithFacebook(token) }

    fun retry() {
        error.value = null
        lastCall?.invoke()
    }

    private fun remember(call: () -> Unit) {
        lastCall = call
        call()
    }
}
