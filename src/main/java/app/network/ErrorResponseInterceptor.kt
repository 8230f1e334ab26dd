/*
 * Lets responses with status 200 to 399 through untouched and throws an exception for every other
 * status. Client errors map to a specific exception type by code, server errors to a server
 * exception, and any other code to an unidentified one. Each exception carries the response body
 * text.
 */
package app.network

import logging.Logger
import eu.eldenia.core.network.exception.BadRequestException
import eu.eldenia.core.network.exception.ClientRequestException
import eu.eldenia.core.network.exception.ConflictException
import eu.eldenia.core.network.exception.ForbiddenException
import eu.eldenia.core.network.exception.NotFoundException
import eu.eldenia.core.network.exception.ServerResponseException
import eu.eldenia.core.network.exception.UnauthorizedException
import eu.eldenia.core.network.exception.UnidentifiedHttpException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ErrorResponseInterceptor : Interceptor {

    /**
     * A 4xx code without its own type, such as 429, falls back to ClientRequestException.
     */
    fun toHttpException(code: Int, message: String?) = when (code) {
        400 -> BadRequestException(code, message)
        401 -> UnauthorizedException(code, message)
        403 -> ForbiddenException(code, message)
        404 -> NotFoundException(code, message)
        409 -> ConflictException(code, message)
        else -> ClientRequestException(code, message)
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request: Request = chain.request()
        val response: Response = chain.proceed(request)

        if (response.code in 200..399)
            return response

        // Reading the body can fail; that failure is swallowed and the message is then null.
        val errorText = kotlin.runCatching {
            response.body?.string()
        }.getOrNull()

        // Codes below 200, or 600 and above, reach the unidentified case.
        val exception = when {
            response.code in 400..499 ->
                toHttpException(response.code, errorText)

            response.code in 500..599 ->
                ServerResponseException(response.code, errorText)

            else -> UnidentifiedHttpException(response.code, errorText)
        }

        Logger.log("Intercepted request=[$request], with status=[${response.code}] resulted with exception=[$exception]")

        throw exception
    }
}
