package app.auth2

import app.error2.Failure
import arrow.core.Either

/**
 * Wipes everything stored for the signed-in user on this device; every step runs, and the first
 * failure is the result.
 */
interface WipeUserData : FourthPort2 {
    override suspend operator fun invoke(): Either<Failure, Unit>
}
