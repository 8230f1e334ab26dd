package app.contests2

import app.async.ContinuationInvocable
import app.error2.Failure
import arrow.core.Either
import deeper.persistence.couchbase.domain.entity.DocId
import eu.eldenia.features.contests.domain.entity.ContestId

/**
 * Withdraws a mark from a contest.
 */
interface WithdrawMarkFromContest : ContinuationInvocable<WithdrawMarkFromContest.Params, Either<Failure, Unit>> {
    /**
     * Withdraws the mark from the contest.
     * @param params: [Params]
     */
     suspend fun withdraw(params: Params): Either<Failure, Unit>

    /**
     * Names the mark to withdraw and the contest it is withdrawn from. The two are always passed
     * together.
     */
    data class Params(
        val contestId: ContestId,
        val markId: DocId
    )
}
