package app.contests2

import arrow.core.Either
import arrow.core.computations.either
import arrow.core.merge
import deeper.persistence.couchbase.domain.entity.DocId
import app.error2.Failure

class AgreementChecker(
    private val getMarkContests: ScopedBinding
) : AgreementCheckUseCase {

    override suspend fun hasAgreement(agreementCode: String): Either<Failure, Boolean> = either {
        // The code serves as the document id. The result is always Right, and a failed lookup
        // reads as false.
        getMarkContests(DocId.of(agreementCode))
            // A failure counts as no contests
            .mapLeft { emptyList<Nothing>() }
            .merge()
            .isNotEmpty()
    }
}
