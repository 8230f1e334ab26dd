/*
 * Passes the raw Long inside a ContestId to the repository's contest sync and returns that call's
 * result unchanged.
 */
package app.contests2

import eu.eldenia.features.contests.domain.entity.ContestId
import app.contests.domain.ContestsRepository

class ContestIdLookup(private val repository: ContestsRepository): ContestIdHandler {
    override suspend fun invoke(contestId: ContestId) = loadContest(contestId.value)

    suspend fun loadContest(id: Long) = repository.syncContest(id)
}
