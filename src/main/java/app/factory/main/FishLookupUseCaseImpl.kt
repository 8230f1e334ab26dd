package app.factory.main

import app.repository.FishRepository
import app.result.Result

class FishLookupUseCaseImpl(
    private val fishesRepository: FishRepository,
) : FishLookupUseCase {

    override suspend operator fun invoke(ecBarcode: String): Result<String> {
        val fishInfo = fishesRepository.findFish(ecBarcode)

        // A failure passes through untouched; from a success only the fish name is kept.
        return when (fishInfo) {
            is Result.Failure -> fishInfo
            is Result.Success -> Result.Success(fishInfo.value.name)
        }
    }
}
