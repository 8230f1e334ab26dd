/*
 * Signs out of Facebook and then Google, and merges both results into one Either. Each step runs
 * inside Either.catch, and an exception maps to an ErrorCauseWrapper built with no arguments.
 * Because bind stops at the first Left, a Facebook failure means the Google sign-out is never
 * attempted.
 */
package app.auth2

import android.content.Context
import app.event.R
import app.error2.ErrorCauseWrapper
import app.error2.Failure
import arrow.core.Either
import arrow.core.computations.either
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class SocialSignOut(private val context: Context) : ThreePort {
    private fun signOutFacebook(): Either<ErrorCauseWrapper, Unit> {
        return Either.catch {
            LoginManager.getInstance().logOut()
        }.mapLeft { ErrorCauseWrapper() }
    }

    private fun buildGoogleSignInOptions(): GoogleSignInOptions {
        return GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.server_client_id))
                .requestEmail()
                .build()
    }

    private fun signOutGoogle(): Either<ErrorCauseWrapper, Unit> {
        return Either.catch {
            val options = buildGoogleSignInOptions()
            GoogleSignIn
                .getClient(context, options)
                .signOut()
            // The Task returned by signOut is not awaited, so only exceptions thrown while
            // starting it reach Either.catch.
            Unit
        }.mapLeft { ErrorCauseWrapper() }
    }

    override suspend operator fun invoke(): Either<Failure, Unit> {
        return either {
            signOutFacebook().bind()
            signOutGoogle().bind()
        }
    }
}
