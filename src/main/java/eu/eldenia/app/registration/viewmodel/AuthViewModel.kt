package eu.eldenia.app.registration.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRequest
import app.auth.FacebookLoginForm
import app.auth.GoogleLoginForm
import app.auth2.Login
import app.error2.Failure
import arrow.core.Either
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import eu.eldenia.core.authorization.AuthorizationType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * What the login and register view models share: the typed email and password, the submit
 * button, the error dialog, focus requests, the social sign-ins and the one call at a time that
 * ends with the user signed in.
 */
abstract class AuthViewModel(private val login: Login) : ViewModel(), RegistrationViewModelContract {
    private val requests = Channel<AuthorizationType>(Channel.CONFLATED)
    override val authorizationRequests: Flow<AuthorizationType> = requests.receiveAsFlow()

    private val progress = MutableLiveData(false)
    override val inProgress: LiveData<Boolean> = progress

    private val signedInEvents = Channel<Unit>(Channel.CONFLATED)
    override val signedIn: Flow<Unit> = signedInEvents.receiveAsFlow()

    protected val submit = MutableLiveData(SubmitButtonState(false))
    protected val error = MutableLiveData<RegistrationError?>()
    protected val focus = MutableLiveData<FocusRequest>()

    protected var email = ""
        set(value) {
            field = value
            submit.value = SubmitButtonState(email.isNotBlank() && password.isNotBlank())
        }
    protected var password = ""
        set(value) {
            field = value
            submit.value = SubmitButtonState(email.isNotBlank() && password.isNotBlank())
        }

    /** A button asked for this sign-in; the screen's base fragment runs it. */
    protected fun requestAuthorization(type: AuthorizationType) {
        requests.trySend(type)
    }

    /** A blank field gets the focus instead of a call. */
    protected fun checkFields(email: String, password: String): Boolean {
        this.email = email
        this.password = password
        when {
            email.isBlank() -> focus.value = FocusRequest.EmailFocus
            password.isBlank() -> focus.value = FocusRequest.PasswordFocus
            else -> return true
        }
        return false
    }

    protected fun signInWithGoogle(account: GoogleSignInAccount?) {
        val token = account?.idToken ?: return
        run { login(GoogleLoginForm(externalId = account.id.orEmpty(), token = token, email = account.email.orEmpty())) }
    }

    protected fun signInWithFacebook(accessToken: AccessToken) {
        run { login(FacebookLoginForm(externalId = accessToken.userId, token = accessToken.token)) }
    }

    protected suspend fun signIn(request: AuthRequest): Either<Failure, Unit> = login(request)

    /** Runs one call; a second one while it runs is dropped. Success signs the user in. */
    protected fun run(call: suspend () -> Either<Failure, Unit>) {
        if (progress.value == true) return
        progress.value = true
        error.value = null
        viewModelScope.launch {
            call().fold({ error.value = RegistrationError.of(it) }, { signedInEvents.trySend(Unit) })
            progress.value = false
        }
    }
}
