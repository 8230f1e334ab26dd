/*
 * Carries out a delete request for a scan chosen by history action, and reports the first failure
 * as an Either. The scan is loaded by id first, and a load failure ends the call before anything
 * is deleted.
 */
package app.scan.delete

import android.content.Context
import app.data.LocalRepository
import app.error2.ErrorCauseWrapper
import app.extension.databaseFile
import app.extension.deleteDatabase
import app.scan.model.Scan
import arrow.core.Either
import arrow.core.computations.either
import arrow.core.left
import arrow.core.right
import eu.eldenia.app.history.HistoryAction

class DeleteDatabase(
    private val context: Context,
    private val repository: LocalRepository
) : DeleteDatabaseAction {

    /**
     * The either block stops at the first Left from bind(), so the result is either Right(Unit) or
     * a single error.
     */
    override suspend fun invoke(params: DeleteDatabaseAction.Params) = either {
        val scan = repository.loadById(params.id).bind()
        when (params.deleteOption) {
            // For a cleared action only the database file is removed, and the scan document stays
            // in the repository.
            HistoryAction.ClearedAction -> scan.verifyDatabaseDeleted()
            HistoryAction.EmptyAction,
            HistoryAction.ErrorAction -> scan.deleteScan()
        }.bind()
    }

    // Removes the database file, if present, and then the scan document
    private suspend fun Scan.deleteScan(): Either<ErrorCauseWrapper, Unit> {
        // If the file is absent the database step is skipped. The document is removed only after a
        // present file was deleted, so a failed file delete leaves the document in place.
        if (databaseFile(context).exists() && !deleteDatabase(context)) {
            return ErrorCauseWrapper(Throwable("Database [${data.fileId}] was not deleted successfully")).left()
        }
        if (!repository.delete(scanId)) {
            return ErrorCauseWrapper(Throwable("Document [$scanId] was not deleted successfully")).left()
        }
        return Unit.right()
    }

    /**
     * Unlike deleteScan, this does not check that the file exists first and calls deleteDatabase
     * directly, so its result alone decides success.
     */
    private fun Scan.verifyDatabaseDeleted(): Either<ErrorCauseWrapper, Unit> {
        return if (!deleteDatabase(context)) {
            ErrorCauseWrapper(Throwable("Database [${data.fileId}] was not deleted successfully")).left()
        } else {
            Unit.right()
        }
    }
}
