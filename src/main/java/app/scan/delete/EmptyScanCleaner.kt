package app.scan.delete

import android.content.Context
import app.data.LocalRepository
import app.error2.NotFoundFailure
import app.extension.databaseFile
import app.files.FileStatus2
import app.scan.model.Scan
import arrow.core.Either

/**
 * Loads all local scans, leaving out those that should hold local data but whose database file is missing
 */
class EmptyScanCleaner(
    private val context: Context,
    private val repository: LocalRepository,
    private val deleteEmptyScans: DeleteEmptyScans
) : GetAllScans {
    private val emptyScanTypes = listOf(FileStatus2.Pending, FileStatus2.Local, FileStatus2.Uploading)
    /**
     * Pending, Local and Uploading scans without a database file are left out of the result, not
     * deleted.
     */
    private val emptyScanFilter = { scan: Scan ->
        emptyScanTypes.contains(scan.data.status) && !scan.databaseFile(context).exists()
    }

    /**
     * Any exception while loading becomes NotFoundFailure, which drops the original cause.
     */
    override suspend fun invoke() = Either.catch({ NotFoundFailure }) {
        repository.loadAll().filterNot(emptyScanFilter)
    }
}
