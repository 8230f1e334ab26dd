/*
 * Builds a predicate over transfer requests: a FailureTypes loader accepts uploads, a
 * FailureWrapper loader accepts downloads, and any other loader accepts none.
 */
package app.tasks2

import app.di.factories2.TransferRequest
import app.di.factories2.toTransferType
import app.error3.FailureTypes
import app.error3.FailureWrapper
import app.error3.TileLoader
import tasks.Task

fun filterFor(service: TileLoader): (TransferRequest) -> Boolean {
    val type = when (service) {
        is FailureTypes -> Task.Type.Upload
        is FailureWrapper -> Task.Type.Download
        else -> return { false }
    }
    return { it.toTransferType() == type }
}
