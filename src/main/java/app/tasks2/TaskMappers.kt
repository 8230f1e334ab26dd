package app.tasks2

import app.di.factories2.TransferRequest
import app.di.factories2.TransferTypeMappers
import tasks.Task2

val mapper : (TransferRequest) -> Task2 = { request ->
    Task2(
        id = request.id,
        path = request.path,
        type = TransferTypeMappers.toTransferType(request)
    )
}
