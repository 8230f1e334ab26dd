/*
 * ClientRequestException subtype that only forwards its status code and optional body upward.
 */
package eu.eldenia.core.network.exception

import androidx.annotation.Keep

@Keep
class ForbiddenException(
    statusCode: Int,
    bodyString: String? = null
) : ClientRequestException(statusCode, bodyString)
