/*
 * Looks up a fish by id and returns only its name, passing any repository failure through
 * unchanged.
 */
package app.factory.main

import app.repository.FishRepository
import app.result.Result

class FishLookupUseCaseImpl(
    private val fishesRepository: FishRepository,
) : GetFishName {

    override suspend operator fun invoke(id: String): Result<String> {
        val fishInfo = fishesRepository.fetchFishById(id)

        return fishInfo.fold({ Result.Failure(it) }, { Result.Success(it.name) })
    }
}
