package app.auth2

import app.agreement2.AuthenticationRepository
import app.error2.Failure
import arrow.core.Either

/** Signs the user out: the stored token and user are dropped (refusing a required agreement, and the logout). */
class EndSession(private val authenticationRepository: AuthenticationRepository) : MPort, RouteListener {
    override suspend fun invoke(): Either<Failure, Unit> = authenticationRepository.reset()
}
