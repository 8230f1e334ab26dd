/*
 * Moves agreement records between a remote data source and a local store, and maps the stored
 * models to domain Agreement objects for the AgreementApi interface. Most calls switch to the
 * injected dispatcher and run their work inside Either.catch, so a thrown exception comes back as
 * a Left Failure through toFailure or a per-method mapping. Several calls write remote results
 * into the local store before returning. updateAgreement pushes a status remotely and then records
 * it locally, flagging the record dirty when the push failed. refreshAgreements later reads those
 * dirty records back.
 */
package app.agreement.data

import app.agreement.AgreementError
import app.agreement2.AgreementApi
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import app.auth5.AgreementStore
import app.auth5.AgreementsCacheError
import app.auth5.AgreementsDataSource
import app.error2.ErrorCauseWrapper
import app.error2.Failure
import app.labels.AgreementMapper
import app.location2.DateFormatter
import app.merge.ListMerger
import arrow.core.Either
import arrow.core.computations.either
import eu.eldenia.core.network.exception.HttpException
import eu.eldenia.features.authentication.data.model.AgreementModel
import eu.eldenia.features.authentication.domain.entity.Agreement
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

internal class AgreementRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,

    private val remoteDataSource: AgreementsDataSource,
    private val localDataSource: AgreementStore,

    private val agreementMapper: AgreementMapper,

    private val statusDiffMerger: ListMerger,
) : AgreementApi {

    override suspend fun saveAgreement(name: String, status: String): Either<Failure, Unit> =
        withContext(dispatcher) {
            Either.catch({ it.toFailure() }) {
                val result = remoteDataSource.fetchAgreement(name, status)

                // The store is written only after the remote call returns; if the remote call
                // throws, this line is skipped and the caller gets a Left.
                localDataSource.updateAgreement(result)
            }
        }

    override suspend fun deleteAgreement(name: String): Either<Failure, List<Agreement>> =
        withContext(dispatcher) {
            Either.catch({ it.toFailure() }) {
                val models = remoteDataSource.fetchPendingAgreements(name)

                // These mapped models are returned to the caller without being written to the
                // local store.
                models.map { model ->
                    agreementMapper.mapModelToAgreement(model)
                }
            }
        }

    override suspend fun renameAgreement(name: String, newName: String): Either<Failure, Agreement> =
        withContext(dispatcher) {
            Either.catch({ it.toFailure() }) {
                val result = remoteDataSource.fetchAgreement(name, newName)

                localDataSource.updateAgreement(result)

                // Mapping happens after the store write, so the caller receives the same model
                // that was just stored.
                agreementMapper.mapModelToAgreement(result)
            }
        }

    override suspend fun fetchAgreement(name: String): Either<Failure, Unit> = withContext(dispatcher) {
        either<Failure, Unit> {
            fetchAndStore {
                val remoteAgreements = remoteDataSource.fetchAgreements(name)

                // first() takes a one-off snapshot of the store's flow instead of collecting it.
                val localAgreements = localDataSource.agreements().first()

                // The merged list is what fetchAndStore saves, so the merger's output decides the
                // stored state, not the raw remote list.
                statusDiffMerger.merge(localAgreements, remoteAgreements) as List<AgreementModel>
            }.bind()
        }
    }

    override suspend fun setAgreementStatus(
        name: String,
        status: AgreementStatus,
        isUpdated: Boolean
    ): Either<Failure, Unit> = withContext(dispatcher) {
        // Any exception here becomes AgreementError.Absent, whatever its type, instead of going
        // through toFailure.
        Either.catch({ AgreementError.Absent }) {
            val statusName = agreementMapper.toStatusString(status)

            val model = localDataSource.getAgreement(name)

            // signedOn is stamped with the current time on every call, and isDirty takes the
            // caller's flag as it is.
            localDataSource.saveAgreement(
                model.copy(
                    status = statusName,
                    signedOn = DateFormatter.formatDate(Date()),
                    isDirty = isUpdated
                )
            )
        }
    }

    override suspend fun loadAgreement(name: String): Either<Failure, Agreement> = withContext(dispatcher) {
        // A cache error becomes AgreementNotFound carrying its message here, whereas toFailure
        // would map it to Absent.
        Either.catch({ error ->
            when (error) {
                is AgreementsCacheError ->
                    AgreementError.AgreementNotFound(error.message)

                else -> error.toFailure()
            }
        }) {
            val model = localDataSource.getAgreement(name)

            agreementMapper.mapModelToAgreement(model)
        }
    }

    override suspend fun refreshAgreements(): Either<Failure, List<Agreement>> =
        withContext(dispatcher) {
            Either.catch({ ErrorCauseWrapper(it) }) {
                // Only records flagged dirty are returned, such as those saved after a failed
                // remote push in updateAgreement.
                localDataSource.agreements().first()
                    .filter { it.isDirty }
                    .map { model ->
                        agreementMapper.toAgreement(model)
                    }
            }
        }

    override suspend fun removeAgreement(name: String): Either<Failure, Unit> =
        withContext(dispatcher) {
            Either.catch({ it.toFailure() }) {
                localDataSource.remove(name)
            }
        }

    override suspend fun updateAgreement(
        name: String,
        status: AgreementStatus
    ): Either<Failure, Unit> = either<Failure, Unit> {
        // The send result is inspected, not bound, so a failed send does not stop the local write.
        // For example, an HttpException gives a Left, isLeft() is true, and the record is saved
        // with isDirty = true.
        val sendResult = sendAgreement(name, status)

        // The local copy stays dirty when the remote update failed
        setAgreementStatus(name, status, sendResult.isLeft()).bind()
    }

    override suspend fun cleanUp(): Either<Failure, Unit> =
        withContext(dispatcher) {
            Either.catch({ it.toFailure() }) {
                localDataSource.clear()
            }
        }

    /**
     * Returns a live flow that remaps the whole list on each emission, with no dispatcher switch
     * and no error wrapping.
     */
    override suspend fun clearAgreements(): Flow<List<Agreement>> =
        localDataSource.agreements().map { models ->
            models.map { model ->
                agreementMapper.toAgreement(model)
            }
        }

    override suspend fun syncAgreements(): Either<Failure, List<Agreement>> =
        withContext(dispatcher) {
            Either.catch({ it.toFailure() }) {
                // Unlike clearAgreements, this emits one snapshot and wraps failures in an Either.
                localDataSource.agreements().first().map { model ->
                    agreementMapper.toAgreement(model)
                }
            }
        }

    private suspend fun fetchAndStore(
        fetch: suspend () -> List<AgreementModel>,
    ): Either<Failure, Unit> {
        // fetch runs inside the catch, so an exception from either fetching or saving becomes a
        // Left.
        return Either.catch({ it.toFailure() }) {
            localDataSource.saveAgreements(
                fetch.invoke()
            )
        }
    }

    /**
     * The cases are checked in order, and anything unmatched is wrapped. For example, an
     * IllegalArgumentException gives Empty and an HttpException gives Unspecified.
     */
    private fun Throwable.toFailure(): Failure = when (this) {
        is IllegalArgumentException -> AgreementError.Empty
        is AgreementsCacheError -> AgreementError.Absent
        is HttpException -> AgreementError.Unspecified
        else -> ErrorCauseWrapper(this)
    }

    /**
     * Only the remote side is touched here, and updateAgreement writes the local record
     * afterwards.
     */
    private suspend fun sendAgreement(
        name: String,
        status: AgreementStatus
    ): Either<Failure, Unit> = withContext(dispatcher) {
        Either.catch({ it.toFailure() }) {
            val statusName = agreementMapper.toStatusString(status)

            remoteDataSource.setUserAgreementStatus(name, statusName)
        }
    }
}

/** The stored agreements as they change; the store's Java interface gives the flow untyped. */
@Suppress("UNCHECKED_CAST")
private fun AgreementStore.agreements() = getAgreements() as Flow<List<AgreementModel>>
