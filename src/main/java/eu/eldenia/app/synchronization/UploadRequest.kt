package eu.eldenia.app.synchronization

import android.content.Context
import android.net.Uri
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * A request body that streams a file, read through the content resolver, from offset on; its
 * length is the part that is left (the whole file for offset 0), so an interrupted upload goes on
 * where the server stopped.
 */
class UploadRequest(
    private val context: Context,
    private val fileSource: FileSource,
    private val mediaType: MediaType?,
    private val offset: Long,
) : RequestBody() {

    /** The file to send and its size in bytes. */
    class FileSource(val uri: Uri, val size: Long)

    override fun contentType(): MediaType? = mediaType

    override fun contentLength(): Long = (fileSource.size - offset).coerceAtLeast(0)

    override fun writeTo(sink: BufferedSink) {
        val input = context.contentResolver.openInputStream(fileSource.uri)
            ?: throw java.io.FileNotFoundException(fileSource.uri.toString())
        input.use {
            var skipped = 0L
            while (skipped < offset) {
                val n = it.skip(offset - skipped)
                if (n <= 0) break
                skipped += n
            }
            sink.writeAll(it.source())
        }
    }
}
