/*
 * Direct HttpException subtype that adds nothing beyond the status code and body.
 */
package eu.eldenia.core.network.exception

import androidx.annotation.Keep

@Keep
class UnexpectedResponseException(
    statusCode: Int,
    bodyString: String? = null
) : HttpException(statusCode, bodyString)
