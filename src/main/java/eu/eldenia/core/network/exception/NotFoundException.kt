/*
 * ClientRequestException subtype with no members of its own beyond the constructor.
 */
package eu.eldenia.core.network.exception

import androidx.annotation.Keep

@Keep
class NotFoundException(
    statusCode: Int,
    bodyString: String? = null
) : ClientRequestException(statusCode, bodyString)
