/*
 * Loads bait lists for marks, running each data-source call on the injected dispatcher and
 * returning non-fatal exceptions as a CauseWrapper failure instead of throwing. Lookups pass a
 * locale code to localDataSource, and fetchAllBaits merges the custom query with local lookups by
 * code. fetchSupportedBaits filters that merged list, and both observeBaits and fetchRelatedBaits
 * build on it.
 */
package app.marks2

import arrow.core.Either
import arrow.core.computations.either
import arrow.core.getOrElse
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import domain.BaitsRepository
import app.error2.CauseWrapper
import app.error2.Failure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.location2.LocaleHelper
import mapping.withBait
import app.marks3.Bait2
import model.isOtherBait
import model.isSupportedBait
import persistence.marks.MarkFetchQuery
import persistence.marks.MarkSyncApi

class BaitRepository(
    private val dispatcher: CoroutineDispatcher,
    private val localDataSource: MarkSyncApi,
    private val customDataSource: MarkFetchQuery,
    private val languagesRepository: LocaleHelper
) : BaitsRepository {

    /**
     * Read afresh on each access; only "zh" is rewritten, to "zh-cn", and every other code passes
     * through unchanged.
     */
    private val languageCode: String
        get() = languagesRepository.language
            .let { if (it == "zh") "zh-cn" else it }

    /**
     * Returns the supported baits followed by the custom baits.
     * A source that fails contributes an empty list.
     */
    override suspend fun observeBaits(): Either<Failure, List<Bait2>> = either {
        // getOrElse turns a failed source into an empty list, so this either block never
        // short-circuits on these two calls.
        val supportedBaits = fetchSupportedBaits().getOrElse { emptyList() }
        val customBaits = fetchCustomBaits().getOrElse { emptyList() }

        supportedBaits + customBaits
    }

    override suspend fun fetchLocalBaits(): Either<Failure, List<Bait2>> = withContext(dispatcher) {
        try {
            localDataSource.fetchRootBaits(languageCode).right()
        } catch (e: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables instead of wrapping them, and the same
            // applies in each catch below.
            CauseWrapper(e.nonFatalOrThrow()).left()
        }
    }

    override suspend fun fetchAllBaits(): Either<Failure, List<Bait2>> = withContext(dispatcher) {
        try {
            // Looked up once, so every "other" entry maps with the same bait; if the code is
            // missing, !! throws and the whole call returns a failure.
            val alternativeBait = localDataSource.fetchBaitByCode("other", languageCode)!!

            // Entries with an empty customValue are dropped before any lookup.
            customDataSource.execute()
                .filter { it.customValue.isNotEmpty() }
                .toList()
                .map {
                    if (it.isOtherBait) {
                        withBait(it, alternativeBait) // mapped together with the alternative bait
                    } else {
                        // A missing code here also fails the entire list, not just this entry.
                        localDataSource.fetchBaitByCode(it.code, languageCode)!!
                    }
                }
                .right()
        } catch (e: Throwable) {
            CauseWrapper(e.nonFatalOrThrow()).left()
        }
    }

    override suspend fun fetchRelatedBaits(markId: Int): Either<Failure, List<Bait2>> = withContext(dispatcher) {
        try {
            var baits = localDataSource.fetchChildBaits(markId, languageCode)

            // Only the first child's flag is checked; when set, the other children are dropped.
            // For example, children [A, B] with A supported and supported baits [S1, S2] give [S1,
            // S2, A].
            if (baits.isNotEmpty() && baits.first().isSupportedBait) {
                // A failure here becomes an empty list, so the example above would yield just [A].
                val supportedBaits = fetchSupportedBaits()
                    .mapLeft { emptyList<Bait2>() }
                    .fold({ it }, { it })

                // place the first bait after the supported baits
                baits = supportedBaits + baits.first()
            }

            baits.right()
        } catch (e: Throwable) {
            CauseWrapper(e.nonFatalOrThrow()).left()
        }
    }

    override suspend fun fetchBaitByName(name: String): Either<Failure, Bait2> = withContext(dispatcher) {
        try {
            localDataSource.fetchBaitByCode(name, languageCode)!!.right()
        } catch (e: Throwable) {
            CauseWrapper(e.nonFatalOrThrow()).left()
        }
    }

    suspend fun fetchSupportedBaits(): Either<Failure, List<Bait2>> =
        fetchAllBaits().map { list ->
            list.filter { it.isSupportedBait }
        }

    suspend fun fetchCustomBaits(): Either<Failure, List<Bait2>> =
        withContext(dispatcher) {
            try {
                localDataSource.fetchBaits(languageCode).right()
            } catch (e: Throwable) {
                CauseWrapper(e.nonFatalOrThrow()).left()
            }
        }

}
