/*
 * Sealed base of HTTP failures; the raw body becomes the IOException message.
 */
package eu.eldenia.core.network.exception

import androidx.annotation.Keep
import eu.eldenia.core.network.error.RemoteError
import json.adapter.JsonConverter
import java.io.IOException

@Keep
sealed class HttpException(
    val statusCode: Int,
    bodyString: String? = null
) : IOException(bodyString) {

    val error by lazy {
        // Null when there is no body or the body does not parse as RemoteError.
        message?.let { runCatching { JsonConverter().fromJson(message, RemoteError::class.java) }.getOrNull() }
    }
}
