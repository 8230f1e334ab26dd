/*
 * Implements MiddlewareProvider by delegating straight to ContestsRepository.fetch and returning
 * its result as is.
 */
package app.contests2

import app.contests.domain.ContestsRepository

class LoadRepositoryUseCase(
    private val repository: ContestsRepository,
) : MiddlewareProvider {

    override suspend fun invoke() =
        repository.fetch()

}
