/*
 * Clears the guest session in a fixed order: it loads the scan view state, resets the
 * authentication repository, then saves a null user. Any throwable from these steps is logged and
 * returned as a Left wrapping it, and steps that already ran stay applied.
 */
package app.auth2

import app.agreement2.AuthenticationRepository
import app.error2.ErrorCauseWrapper
import app.error2.Failure
import app.scan.state.ViewStateHolder
import app.store.CouchbaseUserStore
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import logging.Logger

class GuestLogoutUseCase(
    private val scanSessionManager: ViewStateHolder,
    private val authenticationRepository: AuthenticationRepository,
    private val couchbasePreferences: CouchbaseUserStore,
) : OnePort {
    override suspend operator fun invoke(): Either<Failure, Unit> {
        return try {
            scanSessionManager.load()
            authenticationRepository.reset()
            couchbasePreferences.saveUser(null)
            Unit.right()
        } catch (e: Throwable) {
            Logger.instance.error(e, "Failed to logout guest user")
            ErrorCauseWrapper(e).left()
        }
    }
}
