package app.upload

import app.files.FileInfo
import app.marks3.Mark

/** Uploads a mark's photo file and keeps the photo's status on the mark. */
interface FileUploadManager {
    suspend fun upload(mark: Mark, fileInfo: FileInfo)
}
