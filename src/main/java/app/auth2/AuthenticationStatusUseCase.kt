package app.auth2

import app.agreement2.AuthenticationRepository

/**
 * Returns the current user's authentication status from the repository.
 */
class AuthenticationStatusUseCase internal constructor(
    private val authenticationRepository: AuthenticationRepository
) : IAuthenticationStatusUseCase {

    /**
     * Passes the repository result through unchanged; success may still hold null.
     */
    override suspend operator fun invoke(): Result<AuthenticationData?> {
        return authenticationRepository.getStatus()
    }
}
