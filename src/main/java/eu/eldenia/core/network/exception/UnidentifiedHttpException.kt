/*
 * Direct HttpException subtype whose error field parses its body as RemoteError.
 */
package eu.eldenia.core.network.exception

import androidx.annotation.Keep

@Keep
class UnidentifiedHttpException(
    statusCode: Int,
    bodyString: String? = null
) : HttpException(statusCode, bodyString)
