/*
 * A contest's periods are loaded through the repository's syncOne, and its Result is mapped onto
 * Either, with an empty list reported as ContestPeriodListEmpty.
 */
package app.contests2

import app.contest.ContestPeriodDatabaseEntity
import app.result.Result
import arrow.core.Either
import eu.eldenia.features.contests.domain.entity.ContestId
import app.error2.Failure
import app.contests.domain.ContestsRepository

internal class GetContestPeriodsImpl(
    private val repository: ContestsRepository,
) : GetContestPeriods {

    override suspend fun invoke(contestId: ContestId): Either<Failure, List<ContestPeriodDatabaseEntity>> {
        val res = repository.syncOne(contestId.value)

        return when (res) {
            is Result.Success -> {
                // Turning an empty success into Left means a Right always carries at least one
                // period.
                if (res.value.isEmpty()) {
                    Either.Left(ContestPeriodListEmpty)
                } else {
                    Either.Right(res.value)
                }
            }
            is Result.Failure -> Either.Left(res.value)
        }
    }
}
