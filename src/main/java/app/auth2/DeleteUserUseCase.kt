package app.auth2

import app.agreement2.AuthenticationRepository
import app.auth.AuthRequest
import app.error2.Failure
import app.result.Result
import arrow.core.Either

/**
 * Deletes the account that a login form names: the form signs in again, and the account of the
 * token that this sign-in stored is deleted, which also signs out.
 */
class DeleteUserUseCase(
    private val login: Login,
    private val authenticationRepository: AuthenticationRepository,
) {
    suspend operator fun invoke(request: AuthRequest): Result<Unit> {
        when (val signedIn = login(request)) {
            is Either.Left -> return Result.Failure(signedIn.value)
            is Either.Right -> Unit
        }
        val token = authenticationRepository.getData().token
        return when (val deleted = authenticationRepository.deleteUser(token) as Either<Failure, *>) {
            is Either.Left -> Result.Failure(deleted.value)
            is Either.Right -> Result.Success(Unit)
        }
    }
}
