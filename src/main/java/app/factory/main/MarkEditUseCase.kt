package app.factory.main

import app.async.ContinuationInvocable
import app.marks3.Mark
import app.result.Result
import model.alerts.AlertItem

/**
 * Component that returns a mark to edit
 */
interface MarkEditUseCase : ContinuationInvocable<MarkEditUseCase.Params, Result<AlertItem.Mark>> {

    /**
     * Input.
     *
     * [mark] - object, that represents edited marker
     * [allowToEdit] - editing ability
     */
    data class Params(
        val mark: Mark,
        val allowToEdit: Boolean,
    )
}
