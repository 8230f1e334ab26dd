/*
 * Sends each login request to the repository call that matches its form type. Facebook and Google
 * tokens are wrapped in AgreementAction, and a native form's email and password become a
 * NativeLogin.
 */
package app.auth2

import app.agreement2.AuthenticationRepository
import app.auth.AgreementAction
import app.auth.AuthRequest
import app.auth.FacebookLoginForm
import app.auth.GoogleLoginForm
import app.auth.NativeLogin
import app.auth.NativeLoginForm

class AuthenticationHandler2(
  private val authenticationRepository: AuthenticationRepository,
) : LoginUser {
  /**
   * With no else branch, Kotlin accepts this when expression only if these three types cover every
   * AuthRequest.
   */
  override suspend fun invoke(request: AuthRequest) = when (request) {
    is FacebookLoginForm -> authenticationRepository.loginWithFacebook(AgreementAction(request.token))
    is GoogleLoginForm -> authenticationRepository.loginWithGoogle(AgreementAction(request.token))
    is NativeLoginForm -> authenticationRepository.loginWithEmail(NativeLogin(request.email, request.password))
  }
}
