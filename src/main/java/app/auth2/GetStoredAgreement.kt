/*
 * Looks up one stored agreement by its code on the IO dispatcher and maps it to the domain type,
 * answering with an Either instead of throwing.
 */
package app.auth2

import app.auth5.AgreementStore
import app.error2.ErrorCauseWrapper
import app.error2.Failure
import app.labels.AgreementMapper
import arrow.core.Either
import eu.eldenia.features.authentication.domain.entity.Agreement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** One agreement kept on this phone, by its code. */
class GetStoredAgreement(
    private val store: AgreementStore,
    private val mapper: AgreementMapper,
) : SyncListener {
    override suspend fun invoke(data: String): Either<Failure, Agreement> = withContext(Dispatchers.IO) {
        // Any exception from the store lookup or from the mapping becomes Left, wrapped in
        // ErrorCauseWrapper.
        runCatching { mapper.mapModelToAgreement(store.getAgreement(data)) }
            .fold({ Either.Right(it) }, { Either.Left(ErrorCauseWrapper(it)) })
    }
}
