/*
 * Holds a file's identifier, its size and a status that can change.
 */
package app.files

data class FileInfo (
    val fileId: String,
    val fileSize: Long,
    var status: FileStatus2
)
