/*
 * Builds a new Task from a transfer request, copying its id and path and deriving its type.
 */
package app.tasks2

import app.di.factories2.TransferRequest
import app.di.factories2.toTransferType
import tasks.Task

val mapper : (TransferRequest) -> Task = { request ->
    Task(
        id = request.id,
        path = request.path,
        type = request.toTransferType()
    )
}
