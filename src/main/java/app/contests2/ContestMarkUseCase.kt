package app.contests2

import arrow.core.Either
import deeper.persistence.couchbase.domain.entity.DocId
import app.async.ContinuationInvocable
import eu.eldenia.features.contests.domain.entity.ContestId
import app.error2.Failure

/**
 * Validates mark.
 * After successful validation, uploads the mark's photos and submits the mark.
 */
interface ContestMarkUseCase : ContinuationInvocable<ContestMarkUseCase.Params, Either<Failure, Unit>> {
    /**
     * Identifies the mark document to validate, upload photos for and submit, and the contest it
     * belongs to.
     */
    data class Params(
        val docId: DocId,
        val contestId: ContestId,
    )

    override suspend operator fun invoke(params: Params): Either<Failure, Unit>
}
