package app.contests2

import arrow.core.Either
import eu.eldenia.features.contests.domain.entity.ContestId
import app.error2.Failure
import app.contests.domain.ContestsRepository

internal class GetContestPeriodsImpl(
    private val repository: ContestsRepository,
) : GetContestPeriods {

    override suspend fun invoke(contestId: ContestId): Either<Failure, List<ContestPeriod>> {
        val res = repository.fetchPeriods(contestId.value)

        return when (res) {
            is Either.Right -> {
                // A successful but empty fetch becomes ContestPeriodListEmpty, so callers never
                // receive a Right holding an empty list.
                if (res.value.isEmpty()) {
                    Either.Left(ContestPeriodListEmpty)
                } else {
                    Either.Right(res.value)
                }
            }
            is Either.Left -> res
        }
    }
}
