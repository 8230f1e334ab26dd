/*
 * ClientRequestException subtype; its status code and body are handled by HttpException.
 */
package eu.eldenia.core.network.exception

import androidx.annotation.Keep

@Keep
class UnauthorizedException(
    statusCode: Int,
    bodyString: String? = null
) : ClientRequestException(statusCode, bodyString)
