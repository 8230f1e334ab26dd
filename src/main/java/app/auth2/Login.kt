package app.auth2

import app.auth.AuthRequest
import app.error2.Failure
import arrow.core.Either

/** Signs in with a login form, once the device is online. */
interface Login {
    suspend operator fun invoke(data: AuthRequest): Either<Failure, Unit>
}
