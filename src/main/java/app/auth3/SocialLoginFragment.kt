/*
 * Abstract fragment base that adds Facebook and Google sign-in to an authorization screen and
 * passes the credentials it gets to subclass hooks. onViewCreated has to run first, because it
 * creates the Facebook managers and the Google client and then configures Facebook login. Calling
 * either login method before that would touch uninitialized lateinit fields. On Facebook success,
 * the current access token goes to onFacebookToken; an error or a missing token goes to the view
 * model's showError, and a cancel does nothing. Google sign-in starts an activity for result, and
 * onActivityResult passes the account from a successful result to onGoogleAccount.
 */
package app.auth3

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import app.event.Strings
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import timber.log.Timber

@Suppress("DEPRECATION")
abstract class SocialLoginFragment<E, T : AuthViewModel> : BaseAuthorizationFragment<E, T>() {

  lateinit var googleSignInClient: GoogleSignInClient
  private lateinit var facebookCallbackManager: CallbackManager
  private lateinit var facebookLoginManager: LoginManager

  fun loginWithFacebook() {
    // The outcome does not come back from this call. It arrives through the callback registered in
    // setUpFacebookLogin.
    facebookLoginManager.logInWithReadPermissions(this, facebookCallbackManager, FACEBOOK_PERMISSIONS)
  }

  fun startGoogleSignIn() {
    val signInIntent = googleSignInClient.signInIntent
    // onActivityResult uses RC_SIGN_IN to recognize this sign-in's result.
    startActivityForResult(signInIntent, RC_SIGN_IN)
  }

  abstract fun onFacebookToken(accessToken: AccessToken)

  fun buildGoogleSignInOptions(): GoogleSignInOptions {
    // Adds a request for an ID token for the server client ID string resource and for the email
    // address to the default sign-in.
    return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
      .requestIdToken(getString(Strings.serverClientId))
      .requestEmail()
      .build()
  }

  abstract fun onGoogleAccount(account: GoogleSignInAccount?)

  /**
   * A package that is not installed makes getApplicationInfo throw NameNotFoundException, which
   * gives false here. Otherwise the result is the app's enabled flag.
   */
  fun isPackageEnabled(packageName: String): Boolean {
    try {
      // API 33 and later use the ApplicationInfoFlags overload, and older versions use the int
      // overload, both with no flags.
      val appInfo = if (Build.VERSION.SDK_INT >= 33) requireContext().packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0))
      else requireContext().packageManager.getApplicationInfo(packageName, 0)
      return appInfo.enabled
    } catch (e: PackageManager.NameNotFoundException) {
      Timber.d("getApplicationInfo caught an error: $e")
      return false
    }
  }

  fun setUpFacebookLogin() {
    facebookLoginManager.logOut()
    // Web-only is the default and is replaced below only when one of the two native packages is
    // enabled.
    facebookLoginManager.setLoginBehavior(LoginBehavior.WEB_ONLY)
    // Prefer the native Facebook app when one is installed and enabled.
    if (isPackageEnabled("com.facebook.katana") || isPackageEnabled("com.facebook.android")) {
      facebookLoginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
    }

    facebookLoginManager.registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {

      override fun onCancel() = Unit

      override fun onError(error: FacebookException) {
        Timber.d("registerFacebookLoginManager::onError() called with: error = [$error]")
        viewModel.showError()
      }

      override fun onSuccess(result: LoginResult) {
        Timber.d("registerFacebookLoginManager::onSuccess() called with: result = [$result]")
        // The token is read from AccessToken.getCurrentAccessToken, not from result, and a null
        // token is handled as an error.
        val token = AccessToken.getCurrentAccessToken()
        if (token != null) {
          onFacebookToken(token)
        } else {
          viewModel.showError()
        }
      }

    })
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Other request codes and results that are not OK are ignored without any report.
    if (requestCode == RC_SIGN_IN && resultCode == Activity.RESULT_OK) {
      val task = GoogleSignIn.getSignedInAccountFromIntent(data)
      onGoogleAccount(task.result)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Everything is created again each time the view is created, before setUpFacebookLogin, which
    // needs both Facebook objects.
    facebookLoginManager = LoginManager.getInstance()
    facebookCallbackManager = CallbackManager.Factory.create()
    googleSignInClient = GoogleSignIn.getClient(requireActivity(), buildGoogleSignInOptions())

    setUpFacebookLogin()
  }

  companion object {
    private const val RC_SIGN_IN = 4
    /**
     * Read permissions that loginWithFacebook requests.
     */
    private val FACEBOOK_PERMISSIONS = listOf("email", "public_profile",)
  }

}
