/*
 * ClientRequestException subtype that passes its status code and optional body straight through.
 */
package eu.eldenia.core.network.exception

import androidx.annotation.Keep

@Keep
class ConflictException(
    statusCode: Int,
    bodyString: String? = null
) : ClientRequestException(statusCode, bodyString)
