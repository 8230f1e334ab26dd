package app.auth2

import app.error2.Failure
import arrow.core.Either

/** Logs the user out: the server session ends and the user's data on this device is wiped. */
interface ExtenderConnectionManager {
    suspend operator fun invoke(): Either<Failure, Unit>
}
