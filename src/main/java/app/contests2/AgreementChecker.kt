package app.contests2

import arrow.core.Either
import arrow.core.computations.either
import arrow.core.merge
import deeper.persistence.couchbase.domain.entity.DocId
import app.error2.Failure

class AgreementChecker(
    private val getMarkContests: ScopedBinding
) : AgreementCheckUseCase {

    override suspend fun isMarkShared(markId: String): Either<Failure, Boolean> = either {
        // The mark id serves as the document id. The result is always Right, and a failed lookup
        // reads as false.
        (getMarkContests(DocId.of(markId)) as Either<*, List<*>>)
            // A failure counts as no contests
            .mapLeft { emptyList<Nothing>() }
            .merge()
            .isNotEmpty()
    }

    /** Is the mark with this id shared: entered in a contest. */
    override suspend fun invoke(data: Any?): Either<Failure, Boolean> = isMarkShared((data as DocId).value)
}
