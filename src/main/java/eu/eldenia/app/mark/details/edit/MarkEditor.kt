package eu.eldenia.app.mark.details.edit

import android.content.Context
import android.net.Uri
import app.files.FileInfo
import app.files.FileStatus2
import app.location2.DateFormatBase
import app.marks3.Mark
import eu.eldenia.app.mark.gallery.GalleryPhotoItem
import java.io.File
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The mark that an edit screen (a place's or a catch's) changes: a copy of the stored mark, its
 * date and time, and the photos picked for it, copied into the photos folder as photos still to
 * upload. Both edit view models keep one and show what it holds.
 */
internal class MarkEditor(
    private val context: Context,
    private val photosDirectory: File,
    private val photoSource: (FileInfo) -> String,
) {
    /** The mark as edited so far; null until it is loaded. */
    var mark: Mark? = null

    /** Whether a photo was added, so that the stored mark's photos are to be uploaded. */
    var photosAdded = false
        private set

    fun edit(change: (Mark) -> Mark) {
        mark = mark?.let(change)
    }

    /** Changes the mark's date and time; false when no mark is loaded. */
    fun editTime(change: (Calendar) -> Unit): Boolean {
        val current = mark ?: return false
        val calendar = calendarOf(current)
        change(calendar)
        mark = current.copy(userDefinedTime = DateFormatBase.MillisFormat.formatMillis(calendar.timeInMillis))
        return true
    }

    /** Copies the picked image into the photos folder and adds it to the mark; false when it can't be read. */
    suspend fun addPhoto(uri: Uri): Boolean {
        val photo = copyPickedPhoto(context, photosDirectory, uri) ?: return false
        photosAdded = true
        edit { it.copy(markPhotos = it.markPhotos + photo) }
        return true
    }

    /** Takes the photo shown from [source] off the mark. */
    fun removePhoto(source: String) = edit { current ->
        current.copy(markPhotos = current.markPhotos.filterNot { photoSource(it) == source })
    }

    /** The gallery's items for the mark's photos. */
    fun photoItems(mark: Mark): List<GalleryPhotoItem> = mark.markPhotos.map { GalleryPhotoItem(photoSource(it)) }
}

/** Copies a picked image into [directory], as a photo still to upload; null when it can't be read. */
private suspend fun copyPickedPhoto(context: Context, directory: File, uri: Uri): FileInfo? = withContext(Dispatchers.IO) {
    runCatching {
        val file = File(directory, UUID.randomUUID().toString() + ".jpg")
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        FileInfo(file.name, file.length(), FileStatus2.Pending)
    }.getOrNull()
}

/** A mark's time; a time that can't be read counts as now. */
internal fun calendarOf(mark: Mark): Calendar = Calendar.getInstance().apply {
    runCatching { DateFormatBase.ParsingFormat.parseStrict(mark.userDefinedTime) }.getOrNull()?.let { time = it }
}
