package app.repository

import app.error2.CauseWrapper
import app.marks3.GeoLocation
import arrow.core.Either
import eu.eldenia.features.marks.domain.entity.Fish

/**
 * The fish species that a catch names, in the user's language: all of them, one by its id, those
 * of the user's own catches (latest first) and those that live around a place.
 */
interface FishRepository {
    suspend fun fetchFishes(): Either<CauseWrapper, List<Fish>>

    suspend fun fetchFishById(id: String): Either<CauseWrapper, Fish>

    suspend fun fetchLruFishes(): Either<CauseWrapper, List<Fish>>

    suspend fun fetchNearbyFishes(location: GeoLocation): Either<CauseWrapper, List<Fish>>
}
