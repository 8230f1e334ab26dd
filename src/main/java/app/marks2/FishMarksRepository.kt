/*
 * Implements FishRepository on top of a remote API, running each fetch on the injected dispatcher
 * and sending the language code resolved from LocaleHelper. Each method wraps its work in
 * runCatching and folds the outcome into an Either. Successes become Right, and non-fatal
 * throwables are wrapped in CauseWrapper as Left, while nonFatalOrThrow rethrows fatal ones. The
 * recently-used list combines two sources: ids come from MarkDeleteQuery, and each name is looked
 * up through the remote API.
 */
package app.marks2

import app.error2.CauseWrapper
import app.location2.LocaleHelper
import app.marks.mapping.toFish
import app.marks3.GeoLocation
import app.repository.FishRepository
import app.zalsadex.SimpleFish
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import eu.eldenia.core.utils.Id
import eu.eldenia.features.marks.domain.entity.Fish
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import persistence.marks.MarkDeleteQuery
import persistence.marks.MarkRemoteApi

class FishMarksRepository(
    private val dispatcher: CoroutineDispatcher,
    private val dataSource: MarkRemoteApi,
    private val lruDataSource: MarkDeleteQuery,
    private val languagesRepository: LocaleHelper,
) : FishRepository {
    // Plain "zh" is sent as "zh-cn"; every other code is passed through.
    private fun resolveLanguage() =
        languagesRepository.getLanguage().let {
            if (it == "zh") "zh-cn" else it
        }

    override suspend fun fetchFishes(): Either<CauseWrapper, List<Fish>> =
        withContext(dispatcher) {
            // The unchecked casts sit inside runCatching, so a result of an unexpected type
            // becomes a ClassCastException and returns Left instead of escaping.
            runCatching {
                (dataSource.fetchFishes(resolveLanguage()) as List<*>).map { (it as SimpleFish).toFish() }
            }.fold(
                onSuccess = { fishes -> fishes.right() },
                onFailure = { throwable -> CauseWrapper(throwable.nonFatalOrThrow()).left() },
            )
        }

    override suspend fun fetchFishById(id: String): Either<CauseWrapper, Fish> =
        withContext(dispatcher) {
            runCatching {
                // A null name fails this cast, so the call returns Left rather than a Fish without
                // a name.
                dataSource.fetchFishName(id, resolveLanguage()) as String
            }.fold(
                onSuccess = { name -> Fish(id = id, name = name).right() },
                onFailure = { throwable -> CauseWrapper(throwable.nonFatalOrThrow()).left() },
            )
        }

    override suspend fun fetchLruFishes(): Either<CauseWrapper, List<Fish>> =
        withContext(dispatcher) {
            runCatching {
                // The language is resolved once, so every name lookup in the loop uses the same
                // code. Non-Id elements are dropped by filterIsInstance.
                val language = resolveLanguage()
                // Ids without a resolved name are left out of the result.
                (lruDataSource.execute() as Sequence<*>).filterIsInstance<Id>().toList()
                    .mapNotNull { markId: Id ->
                        val fishId = markId.value
                        // A null name only skips that id, but an exception from any single lookup
                        // turns the whole result into Left.
                        dataSource
                            .fetchFishName(fishId, language)
                            ?.let { it as String }
                            ?.let { Fish(id = fishId, name = it) }
                    }
            }.fold(
                onSuccess = { fishes -> fishes.right() },
                onFailure = { throwable -> CauseWrapper(throwable.nonFatalOrThrow()).left() },
            )
        }

    override suspend fun fetchNearbyFishes(location: GeoLocation): Either<CauseWrapper, List<Fish>> =
        withContext(dispatcher) {
            runCatching {
                // Latitude is passed before longitude.
                dataSource
                    .fetchNearbyFishes(
                        location.latitude,
                        location.longitude,
                        resolveLanguage(),
                    ).let { it as List<*> }.map { (it as SimpleFish).toFish() }
            }.fold(
                onSuccess = { fishes -> fishes.right() },
                onFailure = { throwable -> CauseWrapper(throwable.nonFatalOrThrow()).left() },
            )
        }
}
