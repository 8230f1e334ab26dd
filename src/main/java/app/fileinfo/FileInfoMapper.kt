/*
 * Two-way mapping between the Couchbase file entity and the app's FileInfo, with status converted
 * through FileStatus2.fromValue and back through its value.
 */
package app.fileinfo

import app.files.FileInfo
import app.files.FileStatus2
import deeper.persistence.couchbase.data.entity.CouchbaseFileInfo

internal fun CouchbaseFileInfo.toFileInfo() =
    FileInfo(
        fileId = fileId,
        fileSize = fileSize,
        status = FileStatus2.fromValue(status)
    )

internal fun FileInfo.toCouchbaseFileInfo() =
    CouchbaseFileInfo(
        fileId = fileId,
        fileSize = fileSize,
        status = status.value
    )
