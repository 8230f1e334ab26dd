package app.data

import app.scan.model.Scan
import database.ScanSessionDatabaseProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Repository responsible for retrieving the elapsed scan duration for a specific [Scan].
 *
 * It reads the duration from the scan session database associated with the scan, if present.
 * The database is acquired via [ScanSessionDatabaseProvider] and released if a refresh is not forced.
 */
class ScanDurationRepository(
    /**
     * Dispatcher on which the scan database is accessed.
     */
    val dispatcher: CoroutineDispatcher,

    /**
     * Provider that opens or releases scan-specific databases.
     */
    val scanSessionDatabaseProvider: ScanSessionDatabaseProvider,
) : RemoteDataSource {

    /**
     * Returns the recorded scan duration, or `0` if unavailable or when reading fails.
     *
     * @param scan The scan whose duration is requested.
     * @param forceRefresh When `false`, the provider releases the acquired database afterwards.
     * @return The stored duration, or `0` when there is no database or duration record.
     */
    override suspend fun fetchRecord(scan: Scan, forceRefresh: Boolean): Long = withContext(dispatcher) {
        // Any failure while acquiring or reading yields 0, so callers cannot tell a failed read
        // from a recorded duration of zero.
        try {
            val databaseName = scan.data.fileId
            val database = scanSessionDatabaseProvider.open(databaseName)

            // A missing database, DAO or duration record also yields 0.
            val scanDuration = try {
                database?.syncDao()?.duration ?: 0L
            } finally {
                // With forceRefresh the database stays acquired after this call.
                if (!forceRefresh) {
                    scanSessionDatabaseProvider.close(databaseName)
                }
            }

            scanDuration
        } catch (throwable: Throwable) {
            0L
        }
    }
}
