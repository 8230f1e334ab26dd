/*
 * HttpException subtype that extends the sealed base directly, not ClientRequestException.
 */
package eu.eldenia.core.network.exception

import androidx.annotation.Keep

@Keep
class ServerResponseException(
    statusCode: Int,
    bodyString: String? = null
) : HttpException(statusCode, bodyString)
