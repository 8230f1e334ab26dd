/*
 * Downloads a package over HTTP into the file the file manager assigns to it, retrying with
 * exponential backoff while the server answers 503. Each download carries a tag that is set on its
 * OkHttp requests and also keys a list of responses whose bodies are being copied. This lets
 * cancel both cancel tagged calls on the dispatcher and close responses still streaming. download
 * must create the tag's list first, because attemptDownload only adds to an existing list. Any
 * failure deletes the target file and is returned as a failed Result.
 */
package eu.eldenia.app.feature.triton.packages

import app.network2.BaseUrlSetting
import eu.eldenia.app.api.injection.annotation.HttpClientClientId
import kotlinx.coroutines.delay
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class DownloadManagerImpl(
    @HttpClientClientId okHttpClient: OkHttpClient,
    private val fileProvider: PackageFileManager,
) : DownloadManager() {

    private companion object {
        private const val MAX_RETRIES = 10
    }

    /**
     * ServiceUnavailable is the only error download retries; any other failure ends the download.
     */
    sealed class HTTPError(message: String): Exception(message) {
        object ServiceUnavailable: HTTPError("")
        class Unknown(message: String): HTTPError(message)
    }

    /**
     * Built from the injected client with its HTTP cache removed, so each attempt goes to the
     * network.
     */
    private val client: OkHttpClient by lazy {
        okHttpClient
            .newBuilder()
            .cache(null)
            .build()
    }

    /**
     * Maps a tag to the successful responses whose bodies are still being copied, so cancel can
     * close them.
     */
    private val responseCache = mutableMapOf<String, MutableList<Response>>()

    @Suppress("BlockingMethodInNonBlockingContext")
    private fun attemptDownload(request: Request, target: File, tag: String): Result<Unit> = runCatching {
        Logger.tree.logDebug("attemptDownload() called")
        val response = client.newCall(request).execute()

        // A response is kept in the tag's list only while its body is copied to the target file.
        if (response.isSuccessful) {
            responseCache[tag]?.add(response)
            response.body?.byteStream()!!.let { byteStream ->
                FileOutputStream(target).use { fileOutputStream ->
                    byteStream.copyTo(fileOutputStream)
                }
            }
            responseCache[tag]?.remove(response)
        } else {
            response.close()
            // A 503 leaves the target for the next attempt to overwrite, while any other status
            // deletes it before failing.
            when (response.code) {
                503 -> throw HTTPError.ServiceUnavailable
                else -> {
                    target.delete()
                    throw HTTPError.Unknown(response.message)
                }
            }
        }
    }

    private fun cancelCallsWithTag(tag: String) {
        Logger.tree.logDebug("running: ${client.dispatcher.runningCallsCount()}")
        Logger.tree.logDebug("queued: ${client.dispatcher.queuedCallsCount()}")

        // Both queued and running calls are scanned, since a tagged download may still be waiting
        // for a dispatcher slot or already transferring.
        client.dispatcher.queuedCalls().forEach { call ->
            Logger.tree.logDebug("queuedCalls cancelCallWithTag ${call.request().tag()}")
            if (call.request().tag() == tag) {
                Logger.tree.logDebug("call cancel: $tag")
                call.cancel()
            }
        }

        client.dispatcher.runningCalls().forEach { call ->
            Logger.tree.logDebug("runningCalls cancelCallWithTag ${call.request().tag()}")
            if (call.request().tag() == tag) {
                Logger.tree.logDebug("call cancel: $tag")
                call.cancel()
            }
        }
    }

    private fun cancelResponsesWithTag(tag: String) {
        Logger.tree.logDebug("responses: ${responseCache[tag]?.size}")
        responseCache[tag]?.forEach { response ->
            response.close()
        }
        responseCache[tag]?.clear()
    }

    private fun getPackageUrl(packageInfo: PackageInfo): URL {
        // Example: layer value "x", id 42 and version 3 give packs/x/42/3, which is appended to
        // the base URL and passed through BaseUrlSetting.resolve.
        val endpoint = "packs/{layer}/{id}/{version}"
            .replace("{layer}", packageInfo.layer.value)
            .replace("{id}", packageInfo.id.toString())
            .replace("{version}", packageInfo.version.toString())

        return URL(BaseUrlSetting.resolve("https://maps-service.example/v1/$endpoint"))
    }

    /**
     * Cancels calls before closing responses; the Result is a failure only if one of those steps
     * throws.
     */
    override suspend fun cancel(tag: String) = runCatching {
        Logger.tree.logDebug("cancel() call")
        cancelCallsWithTag(tag)
        cancelResponsesWithTag(tag)
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun download(packageInfo: PackageInfo, tag: String): Result<Unit> = runCatching {
        val target = fileProvider.getFile(packageInfo)
        // Creates the tag's list only once, so downloads reusing a tag share it.
        if (responseCache[tag] == null) {
            responseCache[tag] = mutableListOf()
        }
        try {
            // Retries only while the service is unavailable, waiting 2^attempt seconds between attempts
            for (i in 0 until MAX_RETRIES) {
                // A fresh request is built for each attempt and tagged so cancelCallsWithTag can
                // find it.
                val result = attemptDownload(
                    request = Request.Builder().url(getPackageUrl(packageInfo)).tag(tag).build(),
                    target = target,
                    tag = tag
                )

                // Non-local return exits download with success, skipping any remaining attempts.
                result.onSuccess {
                    return Result.success(Unit)
                }

                result.onFailure {
                    // Waits 2s after the first attempt and 512s after the ninth; none after the last.
                    val timeout = 2.0.pow(i + 1).toLong()

                    // Any other error is rethrown out of the loop into the catch below, which
                    // deletes the target.
                    when (it) {
                        is HTTPError.ServiceUnavailable -> {
                            if (i < MAX_RETRIES - 1) delay(TimeUnit.SECONDS.toMillis(timeout))
                            Unit
                        }
                        else -> throw it
                    }
                }
            }
            // Reached only after all ten attempts got a 503.
            throw HTTPError.ServiceUnavailable
        } catch (e: Throwable) {
            // Non-503 statuses, exhausted retries and exceptions from the call all end here;
            // rethrowing lets the outer runCatching return them as a failure.
            Logger.tree.logError(e, "download: $e")
            target.delete()
            throw e
        }
    }
}
