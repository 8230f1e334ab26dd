/*
 * Keeps photo files in one directory, each named by its file id, and reads their EXIF metadata.
 * Saving writes a bitmap as a JPEG, and deleting removes both the cache entry and the file.
 * Reading the capture time tries the modified, original, digitized and GPS tags in that order. The
 * tag readers turn their own failures into null, while readDateTime and readLocation log
 * exceptions from opening the file and return null.
 */
package app.files2

import android.graphics.Bitmap
import android.location.Location
import androidx.exifinterface.media.ExifInterface
import app.location2.DateFormatter
import app.network2.Directory
import cache.ImagesCache
import eu.eldenia.core.utils.Id
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger
import java.io.File
import java.io.FileOutputStream
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

class PhotoFileManager(
    private val dispatcher: CoroutineDispatcher,
    private val directory: Directory,
    private val cache: ImagesCache,
) {
    
    /** Deletes a photo's file by the photo's id (its file name). */
    suspend fun delete(id: Id): Boolean = removeFile(id.value)

    /**
     * `or` does not short-circuit, so the file is deleted even when the cache removal already
     * returned true; the result is true if either step succeeded.
     */
    suspend fun removeFile(fileName: String): Boolean = withContext(dispatcher) {
        // Removes both the cache entry and the file on disk.
        cache.remove(fileName) or getFile(fileName).delete()
    }

    fun padSubSecond(subSecond: String): String {
        val neededPaddings = subSecond.length.coerceAtLeast(3) - 3
        val padding = "0".repeat(neededPaddings.coerceAtLeast(0))
        val relevantDigits = subSecond.take(3)
        return relevantDigits + padding
    }

    /**
     * Only builds the path; it neither checks for the file nor creates it.
     */
    fun getFile(fileName: String) =
        File(directory.path, fileName)

    fun getAbsolutePath(fileName: String) =
        getFile(fileName).absolutePath

    /**
     * The first non-null time wins, so a photo with only an original timestamp falls through the
     * modified reader to that one.
     */
    fun readDateTime(fileId: String): OffsetDateTime? = try {
        // Create an image data instance from the image file
        val metadata = ExifInterface(getFile(fileId))

        // Try to read the image date info
        // - sequentially, according to the level of priority
        readModifiedDateTime(metadata)
            ?: readOriginalDateTime(metadata)
            ?: readDigitizedDateTime(metadata)
            ?: readGpsDateTime(metadata)
    } catch (e: Exception) {
        Logger.logException(e)
        null
    }

    fun readModifiedDateTime(exif: ExifInterface): OffsetDateTime? =
        buildDateTime(
            exif.getAttribute(ExifInterface.TAG_DATETIME),
            exif.getAttribute(ExifInterface.TAG_SUBSEC_TIME),
            exif.getAttribute(ExifInterface.TAG_OFFSET_TIME)
        )

    fun readDigitizedDateTime(exif: ExifInterface): OffsetDateTime? =
        buildDateTime(
            exif.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED),
            exif.getAttribute(ExifInterface.TAG_SUBSEC_TIME_DIGITIZED),
            exif.getAttribute(ExifInterface.TAG_OFFSET_TIME_DIGITIZED)
        )

    /**
     * The !! turns a missing GPS time into an exception, which runCatching maps to null; a present
     * value is taken as epoch milliseconds at UTC.
     */
    fun readGpsDateTime(exif: ExifInterface): OffsetDateTime? = runCatching {
        exif.gpsDateTime!!
            .let(Instant::ofEpochMilli)
            .let { OffsetDateTime.ofInstant(it, ZoneOffset.UTC) }
    }.getOrNull()

    fun readOriginalDateTime(exif: ExifInterface): OffsetDateTime? =
        buildDateTime(
            exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL),
            exif.getAttribute(ExifInterface.TAG_SUBSEC_TIME_ORIGINAL),
            exif.getAttribute(ExifInterface.TAG_OFFSET_TIME_ORIGINAL)
        )

    fun readLocation(fileId: String): Location? = try {
        val exif = ExifInterface(getFile(fileId))
        // Without coordinates no Location is made. Otherwise a missing altitude becomes 0.0 and a
        // missing GPS time becomes 0.
        val latLng = exif.latLong
        if (latLng == null) {
            null
        } else {
            val altitude = exif.getAltitude(0.0)
            val dateTime = exif.gpsDateTime
            val location = Location("image_exif")
            location.latitude = latLng[0]
            location.longitude = latLng[1]
            location.altitude = altitude
            location.time = dateTime ?: 0
            location
        }
    } catch (e: Exception) {
        Logger.logException(e)
        null
    }

    /**
     * Joins the date, a dot with the padded sub-second, and the offset into one string, leaving
     * out null parts; any exception from parsing yields null.
     */
    private fun buildDateTime(
        date: String?,
        subSecond: String?,
        offset: String?
    ) = runCatching {
        (date ?: "") + (subSecond?.let { ".${padSubSecond(subSecond)}" } ?: "") + (offset ?: "")
    }.mapCatching {
        DateFormatter.parseOffsetDateTime(it)
    }.getOrNull()

    fun saveBitmap(image: Bitmap, fileName: String): String? {
        val file = getFile(fileName)
        if (!file.exists()) {
            file.createNewFile()
        }
        // FileOutputStream truncates an existing file, so saving under a name already in use
        // replaces it; quality 100 keeps the most detail JPEG allows.
        return try {
            val ostream = FileOutputStream(file)
            image.compress(COMPRESS_FORMAT, 100, ostream)
            ostream.close()
            getAbsolutePath(fileName)
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }

    companion object {
        /**
         * Every saved bitmap is JPEG, whatever extension the file name has.
         */
        private val COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG
    }
}
