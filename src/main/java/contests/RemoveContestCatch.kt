/*
 * Withdraws a mark from one named contest or, for the empty id, from each contest the repository
 * lists for the mark, in turn, stopping at the first failed withdrawal.
 */
package contests

import app.result.Result
import deeper.persistence.couchbase.domain.entity.DocId
import domain.ContestMarkRepository
import eu.eldenia.features.contests.domain.entity.ContestId

/** Withdraws a catch from a contest; ContestId.empty() withdraws it from every contest it is in. */
class RemoveContestCatch(private val repository: ContestMarkRepository) {
    data class Params(val contestId: ContestId, val markId: DocId)

    suspend fun execute(params: Params): Result<Unit> {
        val contests = if (params.contestId != ContestId.empty()) {
            listOf(params.contestId)
        } else {
            // A failed load returns from execute at once, before any withdrawal; an empty list
            // withdraws nothing and still succeeds.
            repository.loadContests(params.markId.value).fold({ return Result.Failure(it) }, { it })
        }
        for (contestId in contests) {
            repository.withdrawMark(contestId, params.markId).onLeft { return Result.Failure(it) }
        }
        return Result.Success(Unit)
    }
}
