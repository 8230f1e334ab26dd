package eu.eldenia.app.registration.fragment

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import eu.eldenia.app.registration.viewmodel.RegistrationViewModelContract
import eu.eldenia.core.authorization.AuthorizationType
import kotlinx.coroutines.launch
import timber.log.Timber
import viewmodel.ViewModelFactory

/**
 * The login and register screens: a sign-in button asks the view model, and this runs what it
 * asked for with the screen's hooks: the typed email and password, the Google account that
 * Google's sign-in returns, or the Facebook token of the one signed in on the phone.
 * The screens name the view model and the hooks in two ways; either works.
 */
abstract class BaseAuthFragment : BaseRegistrationFragment() {
    open val viewModelBase: RegistrationViewModelContract get() = getViewModelContract()

    open fun getViewModelContract(): RegistrationViewModelContract = viewModelBase

    override val host: RegistrationViewModelContract get() = viewModelBase

    fun getViewModelFactory(): ViewModelFactory = viewModelFactory

    protected val authCleared: Boolean get() = isInProgress()

    protected fun isInProgress(): Boolean = shouldIgnoreFocusChanges()

    private val googleSignIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val account = if (result.resultCode == Activity.RESULT_OK) {
            runCatching { GoogleSignIn.getSignedInAccountFromIntent(result.data).result }
                .onFailure { Timber.w(it, "Google sign-in failed") }.getOrNull()
        } else {
            null
        }
        onGoogleAccount(account)
    }

    open fun onLoginClicked() = doAuthorization()

    open fun doAuthorization() = Unit

    open fun onGoogleAccount(account: GoogleSignInAccount?) = handleGoogleAccount(account)

    open fun handleGoogleAccount(account: GoogleSignInAccount?) = Unit

    open fun onFacebookToken(accessToken: AccessToken) = handleFacebookToken(accessToken)

    open fun handleFacebookToken(token: AccessToken) = Unit

    protected fun setUpAuthProviders() {
        setUpCommonViews()
        viewLifecycleOwner.lifecycleScope.launch {
            host.authorizationRequests.collect { type ->
                when (type) {
                    AuthorizationType.NATIVE -> onLoginClicked()
                    AuthorizationType.GOOGLE -> startGoogleSignIn()
                    AuthorizationType.FACEBOOK -> facebookToken()?.let { onFacebookToken(it) }
                }
            }
        }
    }

    protected fun setupBaseViews() = setUpAuthProviders()

    private fun startGoogleSignIn() {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        googleSignIn.launch(GoogleSignIn.getClient(requireActivity(), options).signInIntent)
    }

    /** The Facebook app's signed-in user on this phone, if the Facebook SDK has one. */
    private fun facebookToken(): AccessToken? =
        runCatching { AccessToken.getCurrentAccessToken() }.onFailure { Timber.w(it, "Facebook sign-in failed") }.getOrNull()
}
