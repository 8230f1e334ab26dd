/*
 * Predicate that is true only for photos whose status is Uploaded, so it can be passed straight to
 * filter calls.
 */
package app.factory2

import app.files.FileInfo
import app.files.FileStatus2 as FileStatus

internal object PhotoStatusPredicate : (FileInfo) -> Boolean {
    fun hasStatus(photo: FileInfo): Boolean = photo.status == FileStatus.Uploaded
    override fun invoke(photo: FileInfo): Boolean = hasStatus(photo = photo)
}
