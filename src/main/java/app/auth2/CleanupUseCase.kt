/*
 * Forwards a clean-up request to AgreementApi.cleanUp and returns its result, typed only as Any?.
 */
package app.auth2

import app.agreement2.AgreementApi

class CleanupUseCase(
    private val repository: AgreementApi
) : CleanUpAction {
    override suspend fun invoke(): Any? = repository.cleanUp()
}
