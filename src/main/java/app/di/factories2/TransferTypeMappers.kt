package app.di.factories2

import model.Task

/**
 * One-to-one mapping; a new subtype will not compile until added here.
 */
fun TransferRequest.toTransferType(): Task.TransferType =
    when (this) {
        is TransferRequest.Download -> Task.TransferType.Download
        is TransferRequest.Upload -> Task.TransferType.Upload
    }
