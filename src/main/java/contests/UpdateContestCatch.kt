/*
 * Sends an edited contest mark again through the use case that submit yields on each call, and
 * maps that use case's Either result onto Result.
 */
package contests

import app.contests2.ContestMarkUseCase
import app.result.Result
import deeper.persistence.couchbase.domain.entity.DocId
import eu.eldenia.features.contests.domain.entity.ContestId

/** Sends an edited contest catch to its contest again. */
class UpdateContestCatch(private val submit: () -> ContestMarkUseCase) {
    data class Params(val markId: DocId, val contestId: ContestId)

    suspend fun execute(params: Params): Result<Unit> =
        submit()(ContestMarkUseCase.Params(params.markId, params.contestId)).fold({ Result.Failure(it) }, { Result.Success(it) })
}
