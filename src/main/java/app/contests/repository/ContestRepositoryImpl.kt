/*
 * Keeps a local contest-mark store in step with a remote mark API and returns every thrown error
 * as a Failure value. Each public method switches to the injected dispatcher, runs its work inside
 * Either.catch and maps any throwable through mapFailure. Remote paths call the remote source and
 * flatten the returned marks into one database entity per contest with toContestEntries. They then
 * call loadAll and loadContests on the local source, in that order. Read paths only query the
 * local source, and only reloadContests records a sync time.
 */
package app.contests.repository

import arrow.core.Either
import app.contest.ContestUserMarkDatabaseEntity
import app.contests.ContestListSource
import app.contests.ContestMarkApi
import app.contests.TimestampStore
import deeper.persistence.couchbase.domain.entity.DocId
import domain.ContestMarkRepository
import app.error2.ErrorCauseWrapper
import app.error2.Failure
import app.errors.fromHttpException
import eu.eldenia.core.network.error.RemoteError
import eu.eldenia.core.network.exception.HttpException
import eu.eldenia.features.contests.data.api.ContestMarkDTO
import eu.eldenia.features.contests.data.api.ContestUserMarkDTO
import eu.eldenia.features.contests.domain.entity.ContestId
import failures.ValidationFailure
import failures.WithdrawFailure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.time.LocalDateTime

class ContestRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val remoteDataSource: ContestMarkApi,
    private val localDataSource: ContestListSource,
    private val preferencesDataSource: TimestampStore,
) : ContestMarkRepository {

    /**
     * The remote answer, not the withdrawn mark alone, is what gets written locally; if the remote
     * call throws, the local source is not touched and the error comes back as a Left.
     */
    override suspend fun withdrawMark(contestId: ContestId, docId: DocId): Either<Failure, Unit> =
        withContext(dispatcher) {
            Either.catch {
                with(remoteDataSource) {
                    toContestEntries(withdrawMark(contestId, docId))
                }.let { marks ->
                    with(localDataSource) {
                        loadAll()
                        loadContests(marks)
                    }
                }
            }.mapLeft { it.mapFailure() }
        }

    override suspend fun submitMark(mark: ContestMarkDTO): Either<Failure, Unit> =
        withContext(dispatcher) {
            Either.catch {
                with(remoteDataSource) {
                    // A returned mark with docId D in contests [1, 2] becomes two local entities,
                    // (D, 1) and (D, 2); a mark with no contests adds none.
                    toContestEntries(submitMark(mark))
                }.let { marks ->
                    with(localDataSource) {
                        loadAll()
                        loadContests(marks)
                    }
                }
            }.mapLeft { it.mapFailure() }
        }

    /**
     * Each local contest found for the name becomes a ContestId through its contestId field, in
     * the order the local source returns them.
     */
    override suspend fun loadContests(name: String): Either<Failure, List<ContestId>> =
        withContext(dispatcher) {
            Either.catch {
                with(localDataSource) {
                    loadContestByName(name)
                }.map { contest ->
                    ContestId.of(contest.contestId)
                }
            }.mapLeft { it.mapFailure() }
        }

    /**
     * The lambda's docId is the loaded entity, and its docId field becomes the DocId.
     */
    override suspend fun loadDocIds(contestId: Long): Either<Failure, List<DocId>> =
        withContext(dispatcher) {
            Either.catch {
                with(localDataSource) {
                    loadContestById(contestId)
                }.map { docId ->
                    DocId.of(docId.docId)
                }
            }.mapLeft { it.mapFailure() }
        }

    // Each mark is sent on its own; the local cache is replaced with every answer.
    override suspend fun submitMarks(marks: List<ContestMarkDTO>): Either<Failure, Unit> =
        withContext(dispatcher) {
            Either.catch {
                // An empty list makes no calls and returns Right(Unit); if one mark fails, the
                // loop stops there, marks already sent stay stored locally, and that failure is
                // returned.
                for (mark in marks) {
                    val entries = with(remoteDataSource) {
                        toContestEntries(submitMark(mark))
                    }
                    with(localDataSource) {
                        loadAll()
                        loadContests(entries)
                    }
                }
            }.mapLeft { it.mapFailure() }
        }

    override suspend fun reloadContests(): Either<Failure, Unit> =
        withContext(dispatcher) {
            Either.catch {
                with(remoteDataSource) {
                    toContestEntries(getMarks())
                }.let { marks ->
                    with(localDataSource) {
                        loadAll()
                        loadContests(marks)
                    }
                }
            }.mapLeft { it.mapFailure() }
                .also { result ->
                    // The sync time is only stored after a successful reload.
                    if (result is Either.Right) {
                        // setLastSync runs outside Either.catch, so an exception it throws is not
                        // turned into a Failure.
                        with(preferencesDataSource) {
                            setLastSync(LocalDateTime.now())
                        }
                    }
                }
        }

    /**
     * Only two remote codes get their own Failure; any other code yields null, which is handed to
     * fromHttpException.
     */
    private fun RemoteError.toFailure(): Failure? = when (code) {
        "VALIDATION_FAILED" -> ValidationFailure
        RemoteError.UNSHARE_PERIOD_NOT_AVAILABLE -> WithdrawFailure(code)
        else -> null
    }

    /**
     * The extension on RemoteError.Companion lets the code string be read as
     * RemoteError.UNSHARE_PERIOD_NOT_AVAILABLE.
     */
    private val RemoteError.Companion.UNSHARE_PERIOD_NOT_AVAILABLE: String
        get() = "UNSHARE_PERIOD_NOT_AVAILABLE"

    // HTTP errors are mapped through their remote error code, anything else is wrapped.
    private fun Throwable.mapFailure(): Failure =
        if (this is HttpException) {
            fromHttpException { error?.toFailure() }
        } else {
            // Every non-HTTP throwable is kept whole as the wrapped cause.
            ErrorCauseWrapper(this)
        }

    // One entry per contest that a mark belongs to.
    private fun toContestEntries(dto: List<ContestUserMarkDTO>): List<ContestUserMarkDatabaseEntity> =
        dto.map { mark ->
            mark.contests.map { ContestUserMarkDatabaseEntity(mark.docId, it) }
        }.flatten()
}
