/*
 * Open HttpException subtype that the client-error exceptions in this package extend.
 */
package eu.eldenia.core.network.exception

import androidx.annotation.Keep

@Keep
open class ClientRequestException(
    statusCode: Int,
    bodyString: String? = null
) : HttpException(statusCode, bodyString)
