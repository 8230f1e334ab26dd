package app.auth2

import app.auth5.AgreementStore
import app.auth5.AgreementsDataSource
import app.error2.ErrorCauseWrapper
import app.error2.Failure
import app.labels.AgreementMapper
import app.location2.DateFormatter
import arrow.core.Either
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Tells the service the answer, then keeps it on this phone, marked dirty (to be sent again)
 * when the service could not be told.
 */
class UpdateAgreementStatus(
    private val store: AgreementStore,
    private val remote: AgreementsDataSource,
    private val mapper: AgreementMapper,
) : AgreementUseCase {
    override suspend fun invoke(data: AgreementUseCase.Params): Either<Failure, Unit> = withContext(Dispatchers.IO) {
        val status = mapper.toStatusString(data.agreementStatus)
        val sent = runCatching { remote.setUserAgreementStatus(data.agreementCode, status) }.isSuccess
        runCatching {
            store.saveAgreement(store.getAgreement(data.agreementCode).copy(
                status = status,
                signedOn = DateFormatter.formatDate(Date()),
                isDirty = !sent,
            ))
        }.fold({ Either.Right(Unit) }, { Either.Left(ErrorCauseWrapper(it)) })
    }
}
