/*
 * Passes an authorization token to the repository's storeData, either directly through
 * authenticate or through the FirstSupplier invoke operator.
 */
package app.auth2

import app.agreement2.AuthenticationRepository
import app.auth.AuthorizationToken

class AuthenticationGateway(
    private val authenticationRepository: AuthenticationRepository,
) : FirstSupplier {
    suspend fun authenticate(token: AuthorizationToken) = authenticationRepository.storeData(token)

    override suspend operator fun invoke(token: AuthorizationToken) = authenticate(token)
}
