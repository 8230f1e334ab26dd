/*
 * One file transfer, a download or an upload, identified by an Id and aimed at a file-system Path.
 */
package app.di.factories2

import eu.eldenia.core.utils.Id
import java.nio.file.Path

sealed interface TransferRequest {
    val id: Id
    val path: Path

    data class Download(override val id: Id, override val path: Path) : TransferRequest
    data class Upload(override val id: Id, override val path: Path) : TransferRequest
}
