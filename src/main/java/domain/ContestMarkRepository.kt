package domain

import app.error2.Failure
import arrow.core.Either
import deeper.persistence.couchbase.domain.entity.DocId
import eu.eldenia.features.contests.data.api.ContestMarkDTO
import eu.eldenia.features.contests.domain.entity.ContestId

/**
 * The user's marks entered in contests, as ContestRepositoryImpl keeps them (the contest service,
 * with the entries cached locally).
 */
interface ContestMarkRepository {

    suspend fun withdrawMark(contestId: ContestId, docId: DocId): Either<Failure, Unit>

    suspend fun submitMark(mark: ContestMarkDTO): Either<Failure, Unit>

    suspend fun loadContests(name: String): Either<Failure, List<ContestId>>

    suspend fun loadDocIds(contestId: Long): Either<Failure, List<DocId>>

    suspend fun submitMarks(marks: List<ContestMarkDTO>): Either<Failure, Unit>

    suspend fun reloadContests(): Either<Failure, Unit>
}
