package app.auth2

import app.agreement2.AuthenticationRepository
import app.error2.Failure
import app.result.Result
import arrow.core.Either

/**
 * Asks the server for a new token for the stored one and keeps it.
 */
class RefreshUserTokenUseCase(private val authenticationRepository: AuthenticationRepository) : TwoPort {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Result<Unit> =
        (authenticationRepository.refreshToken() as Either<Failure, Unit>).fold({ Result.failure(it) }, { Result.success(Unit) })
}
