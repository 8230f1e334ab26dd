/*
 * Reassigns locally stored scan sessions to a newly signed-in user, running on the given
 * dispatcher. It disconnects the gadget, opens the session database, and takes the scan ids from
 * GetAllScans. For each id it opens that scan's database, builds a repository over it with the
 * factory held in scope, and passes a copy of the prefetched session, with userId set to
 * newUserId, to fetchPage. Each per-scan database is closed in a finally block. Any exception
 * stops the loop and is returned as an ErrorCauseWrapper failure.
 */
package app.auth2

import app.error2.ErrorCauseWrapper
import app.error2.Failure
import gadget.GadgetConnectionManager
import app.scan.delete.GetAllScans
import app.scan.model.Scan
import database.ScanSessionDatabaseProvider
import app.storage2.DaoRepositoryFactories
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.time.Duration.Companion.seconds

class GuestDataTransfer(
    private val scanSessionDatabaseProvider: ScanSessionDatabaseProvider,
    private val getAllScans: GetAllScans,
    private val dispatcher: CoroutineDispatcher,
    private val gadgetConnectionManager: GadgetConnectionManager,
) : TransferGuestUserDataUseCase {

    private val scope = DaoRepositoryFactories.scanSessionRepositoryFactory(dispatcher)

    override suspend fun invoke(newUserId: Long): Either<Failure, Unit> =
        withContext(dispatcher) {
            try {
                gadgetConnectionManager.disconnect()
                scanSessionDatabaseProvider.open()
                // A failed scan lookup becomes an empty list, so the loop does nothing and the
                // call still reports success.
                getAllScans()
                    .mapLeft { emptyList<Scan>() }
                    .fold({ it }, { it })
                    .map { it.metadata.scanId }
                    .forEach { scanId ->
                        val db = scanSessionDatabaseProvider.open(scanId)
                        try {
                            if (db != null) {
                                val remoteDataSource = scope(db)
                                // Re-assign the stored session to the new user
                                remoteDataSource.prefetch()
                                    .orNull()
                                    ?.let {
                                        // This only runs when prefetch returns a Right; a Left
                                        // leaves that scan's session unchanged.
                                        remoteDataSource.fetchPage(it.copy(userId = newUserId))
                                    }
                            }
                        } finally {
                            scanSessionDatabaseProvider.close(scanId)
                        }
                    }
                delay(10.seconds)
                Unit.right()
            } catch (e: Exception) {
                Timber.e(e, "Failed to transfer guest user data")
                ErrorCauseWrapper(e).left()
            }
        }
}
