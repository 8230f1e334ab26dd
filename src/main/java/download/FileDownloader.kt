/*
 * Downloads one file over HTTP into a temporary copy and moves it onto the target path only when
 * its size matches the server's Content-Length, reporting state on a channel. load first calls
 * getFileSize with a HEAD request, sends Initializing, then streams a GET body into the temp file
 * and picks Completed or Failed. Apart from cancellation, which is rethrown, every run ends by
 * sending one final state; Initializing is sent only once the size is known.
 */
package download

import app.network2.BaseUrlSetting
import logging.Logger
import eu.eldenia.core.utils.Id
import io.ktor.client.HttpClient
import io.ktor.client.plugins.onDownload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.encodedPath
import io.ktor.utils.io.core.isEmpty
import io.ktor.utils.io.core.readBytes
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.cancellation.CancellationException
import app.network2.Directory
import app.di.factories2.TaskState
import app.error3.FailureWrapper
import app.error3.FailureWrapper.CauseWrapper
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.nio.file.StandardOpenOption
import kotlin.io.path.name
import kotlin.io.path.pathString

class FileDownloader(
    private val client: HttpClient,
    private val directory: Directory,
) : FailureWrapper {

    private val baseUrl = BaseUrlSetting.resolve("https://files.example/")

    override suspend fun load(id: Id, path: Path, statusChannel: Channel<TaskState>) {
        Logger.d("execute() called with: id = [$id], path = [$path], statusChannel = [$statusChannel]")

        // The temp file keeps only the target's last path segment inside directory, so target
        // docs/a.pdf uses a.pdf there.
        val tempFilePath = Paths.get(directory.get().absolutePath, path.name)
        // Deleting and then creating an empty file means each run appends into a fresh file, never
        // onto data left from an earlier attempt.
        Files.deleteIfExists(tempFilePath)
        Files.createFile(tempFilePath)
        val nextState: TaskState = runCatching {
            val expectedSize = client.getFileSize(path)
            statusChannel.send(TaskState.Initializing(id))
            HttpStatement(
                HttpRequestBuilder().apply {
                    url(baseUrl)
                    // Replaces the path of baseUrl, so target docs/a.pdf requests
                    // api/file/docs/a.pdf on the base host.
                    url { encodedPath = "api/file/" + path.pathString }
                    // Download progress is not tracked
                    onDownload { _, _ -> }
                    method = HttpMethod.Get
                },
                client
            ).execute {
                Logger.d("execute: socket open")
                val inputStream = it.bodyAsChannel()
                Logger.d("execute: response body channel is ready")
                // Reads up to 8,192 bytes per round until the body channel closes. readBytes
                // drains the whole packet, so the inner loop writes once per chunk, and each write
                // reopens the file in append mode.
                while (!inputStream.isClosedForRead) {
                    val data = inputStream.readRemaining(8_192)
                    while (!data.isEmpty) {
                        Files.write(
                            tempFilePath,
                            data.readBytes(),
                            StandardOpenOption.APPEND
                        )
                    }
                }
                it
            }.let {
                when {
                    // The status is checked only after the body has been written, so a 404 body
                    // lands in the temp file and is then deleted with it, along with the target.
                    it.status == HttpStatusCode.NotFound -> {
                        Files.deleteIfExists(path)
                        Files.deleteIfExists(tempFilePath)
                        TaskState.Failed(id, CauseWrapper())
                    }
                    // The temp file replaces the target (an older file there included) only if the
                    // sizes match. For example, Content-Length 1000 with a 1000-byte temp file
                    // completes. With the header missing, the expected size is 0, so any non-empty
                    // download fails.
                    Files.size(tempFilePath) == expectedSize -> {
                        Files.deleteIfExists(path)
                        Files.move(tempFilePath, path, StandardCopyOption.REPLACE_EXISTING)
                        TaskState.Completed(id)
                    }
                    else -> {
                        Files.deleteIfExists(path)
                        Files.deleteIfExists(tempFilePath)
                        TaskState.Failed(id, CauseWrapper())
                    }
                }
            }
        }.getOrElse { cause ->
            if (cause is CancellationException) throw cause
            Logger.e("execute() called with: id = [$id], path = [$path], statusChannel = [$statusChannel] failed. Cause = [$cause]")
            // Any other exception, including one from sending Initializing, fails the task and removes
            // both files.
            Files.deleteIfExists(path)
            Files.deleteIfExists(tempFilePath)
            TaskState.Failed(id, CauseWrapper(cause))
        }
        // Sent outside runCatching, so a failure here propagates to the caller instead of becoming
        // a Failed state.
        statusChannel.send(nextState)
    }

    /**
     * A missing Content-Length gives 0, while a non-numeric value throws NumberFormatException,
     * which runCatching in load turns into Failed.
     */
    private suspend fun HttpClient.getFileSize(path: Path): Long = HttpStatement(
        HttpRequestBuilder().apply {
            url(baseUrl + "api/file/" + path.pathString)
            method = HttpMethod.Head
        },
        this
    ).execute()
        .headers[HttpHeaders.ContentLength]
        ?.toLong()
        .also { Logger.d("execute: got file size: $it") }
        ?: 0L
}
