/*
 * Authenticates a form by logging in or registering, inside an Arrow either block so that the
 * first Left ends the flow. The network check runs first. Then the form type picks the use case,
 * whose result is bound, and a null token becomes EmptyState.
 */
package app.auth2

import app.agreement.EmptyState
import app.auth.AuthForm
import app.auth.AuthRequest
import app.auth.AuthorizationToken
import app.auth.RegistrationForm
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import arrow.core.Either
import arrow.core.computations.either
import arrow.core.computations.ensureNotNull
import maintenance.NetworkAvailabilityTracker

class SessionFlow(
    private val loginUser: LoginUser,
    private val registerUser: RegisterUser,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : MarkEditEvent {
    suspend fun execute(authForm: AuthForm): Either<Failure, AuthorizationToken> {
        return either {
            // Fails early when the device is offline.
            either<Failure, Unit> {
                // When offline, ensure yields NoInternetConnectionFailure as a Left, and the outer
                // bind returns it before any login or registration call is made.
                ensure(networkAvailabilityTracker.getAvailability().isAvailable()) { NoInternetConnectionFailure }
            }.bind()
            val token =
                when (authForm) {
                    is AuthRequest -> loginUser(authForm)
                    is RegistrationForm -> registerUser(authForm)
                }.bind()
            ensureNotNull(token) { EmptyState }
        }
    }

    override suspend operator fun invoke(authForm: AuthForm) = execute(authForm)
}
