package markrepository

import app.result.Result
import eu.eldenia.features.marks.domain.entity.Fish

/** A fish species by its id, named in the app's language. */
class FishRepository(private val fishes: app.repository.FishRepository) {

    suspend fun get(id: String): Result<Fish> = fishes.fetchFishById(id).toResult()
}
