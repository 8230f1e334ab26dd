/*
 * Uploads one file by posting its bytes to the file service and reports on statusChannel:
 * Initializing first, then one final state taken from the response status or from the error
 * thrown.
 */
package download

import app.di.factories2.TaskState
import app.error3.FailureTypes
import app.error3.FailureTypes.ErrorWrapper
import app.error3.FailureTypes.ExceptionWrapper
import app.network2.BaseUrlSetting
import eu.eldenia.core.utils.Id
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.nio.file.Files
import java.nio.file.Path
import kotlin.coroutines.cancellation.CancellationException
import kotlin.io.path.name
import kotlinx.coroutines.channels.Channel
import logging.Logger

/**
 * Sends a file to the same file service that FileDownloader reads from (api/file/<name>). A file
 * that the service already holds (409 Conflict) comes back as ErrorWrapper, which the manager
 * counts as done; any other failure as ExceptionWrapper.
 */
class FileUploader(
    private val client: HttpClient,
) : FailureTypes {

    private val baseUrl = BaseUrlSetting.resolve("https://files.example/")

    override suspend fun load(id: Id, path: Path, statusChannel: Channel<TaskState>) {
        Logger.d("upload() called with: id = [$id], path = [$path]")
        statusChannel.send(TaskState.Initializing(id))
        // runCatching also catches CancellationException, so the handler rethrows it, which lets a
        // cancelled upload stop instead of being reported as Failed.
        val nextState: TaskState = runCatching {
            // Files.readAllBytes holds the whole file in memory, and only path.name is used, so
            // /a/b/scan.db and /c/scan.db both post to the base URL plus api/file/scan.db.
            val response = client.post(baseUrl + "api/file/" + path.name) { setBody(Files.readAllBytes(path)) }
            when {
                response.status.isSuccess() -> TaskState.Completed(id)
                response.status == HttpStatusCode.Conflict -> TaskState.Failed(id, ErrorWrapper())
                else -> TaskState.Failed(id, ExceptionWrapper(IllegalStateException("Upload refused: ${response.status}")))
            }
        }.getOrElse { cause ->
            if (cause is CancellationException) throw cause
            Logger.e("upload() of [$path] failed. Cause = [$cause]")
            TaskState.Failed(id, ExceptionWrapper(cause))
        }
        statusChannel.send(nextState)
    }
}
