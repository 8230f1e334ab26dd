package app.auth2

import app.error2.Failure
import arrow.core.Either

/** Asks for a password reset mail to the given address. */
interface SendPasswordResetEmail {
    suspend operator fun invoke(data: String): Either<Failure, Unit>
}
