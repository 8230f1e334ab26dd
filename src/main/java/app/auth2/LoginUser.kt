package app.auth2

import app.auth.AuthRequest
import app.error2.Failure
import arrow.core.Either

/** Signs in with a login form. */
interface LoginUser {
    suspend operator fun invoke(request: AuthRequest): Either<Failure, Unit>
}
