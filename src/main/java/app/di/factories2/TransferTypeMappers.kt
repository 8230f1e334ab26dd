/*
 * Maps each TransferRequest variant to its Task.Type; the exhaustive when forces a new branch
 * whenever a variant is added.
 */
package app.di.factories2

import tasks.Task

fun TransferRequest.toTransferType(): Task.Type =
    when (this) {
        is TransferRequest.Download -> Task.Type.Download
        is TransferRequest.Upload -> Task.Type.Upload
    }
