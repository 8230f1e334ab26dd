package app.auth2

import app.error2.Failure
import arrow.core.Either

/** Signs the user out of the application. */
interface SignOut {
    suspend operator fun invoke(): Either<Failure, Unit>
}
