package app.scan.delete

import app.async.ContinuationInvocable
import eu.eldenia.app.history.HistoryAction

/**
 * Params.id names the scan document, and deleteOption picks which deletion runs.
 */
interface DeleteDatabaseAction : ContinuationInvocable<DeleteDatabaseAction.Params, Unit> {
    /**
     * Wrapper for DeleteDatabase action parameters
     */
    data class Params(
        val id: String,
        val deleteOption: HistoryAction,
    )
}
