/*
 * Signs the user in with a Google, Facebook or email-and-password form after checking that the
 * network is available. Each failing step short-circuits the either block into a Left, and success
 * yields Unit.
 */
package app.auth2

import app.agreement2.AuthenticationRepository
import app.auth.AgreementAction
import app.auth.AuthRequest
import app.auth.FacebookLoginForm
import app.auth.GoogleLoginForm
import app.auth.NativeLogin
import app.auth.NativeLoginForm
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import arrow.core.Either
import arrow.core.computations.either
import maintenance.NetworkAvailabilityTracker

/**
 * Login the user into the application.
 */
class LoginUseCase(
    private val authenticationRepository: AuthenticationRepository,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker
) : Login {
    override suspend fun invoke(data: AuthRequest): Either<Failure, Unit> = either {

        // Checked before any repository call, so nothing is attempted while offline; a false
        // result ends the block with Left(NoInternetConnectionFailure).
        ensure(networkAvailabilityTracker.availability.isAvailable()) { NoInternetConnectionFailure }

        // The form's runtime type picks the matching repository sign-in; bind unwraps its Either,
        // so a repository Left becomes this call's result.
        when (data) {
            is GoogleLoginForm -> authenticationRepository.signInWithGoogle(AgreementAction(data.token))
            is FacebookLoginForm -> authenticationRepository.signInWithFacebook(AgreementAction(data.token))
            is NativeLoginForm -> authenticationRepository.signInWithEmail(NativeLogin(data.email, data.password))
        }.bind()
    }
}
