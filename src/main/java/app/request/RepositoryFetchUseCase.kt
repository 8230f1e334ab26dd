/*
 * Fetches from the repository and wraps whatever it returns in a success result.
 */
package app.request

import app.data.DataRepository
import app.result.ResultFactory

class RepositoryFetchUseCase(
    private val repository: DataRepository,
) : RequestAction {

    override suspend fun invoke() = repository.fetch().let { result ->
        ResultFactory.Companion.success(result)
    }
}
