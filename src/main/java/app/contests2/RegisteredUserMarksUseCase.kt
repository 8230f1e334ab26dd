package app.contests2

import app.error2.Failure
import arrow.core.Either
import deeper.persistence.couchbase.domain.entity.DocId
import eu.eldenia.features.contests.domain.entity.ContestId

/** The document ids of the signed-in user's marks entered in a contest. */
interface RegisteredUserMarksUseCase {
    suspend operator fun invoke(contestId: ContestId): Either<Failure, List<DocId>>
}
