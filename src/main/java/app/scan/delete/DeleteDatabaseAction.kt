/*
 * Contract for the suspend delete action: a scan id plus a HistoryAction go in, and
 * Either<Failure, Unit> comes out.
 */
package app.scan.delete

import app.async.ContinuationInvocable
import app.error2.Failure
import arrow.core.Either
import eu.eldenia.app.history.HistoryAction

interface DeleteDatabaseAction : ContinuationInvocable<DeleteDatabaseAction.Params, Either<Failure, Unit>> {
    /**
     * Wrapper for DeleteDatabase action parameters
     */
    data class Params(
        val id: String,
        val deleteOption: HistoryAction,
    )
}
