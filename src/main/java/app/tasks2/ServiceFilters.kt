package app.tasks2

import app.di.factories2.TransferRequest
import app.di.factories2.TransferTypeMappers
import app.error3.FailureTypes
import app.error3.FailureWrapper
import app.error3.TileLoader
import tasks.Task2

fun filterFor(service: TileLoader): (TransferRequest) -> Boolean {
    val type = when (service) {
        is FailureTypes -> Task2.Type.Upload
        is FailureWrapper -> Task2.Type.Download
        else -> return { false }
    }
    return { TransferTypeMappers.toTransferType(it) == type }
}
