/*
 * Returns the Retrofit body; otherwise throws UnexpectedResponseException, with code -1 if body()
 * throws, or with the HTTP code and error text if the body is null.
 */
package network.client

import eu.eldenia.core.network.exception.UnexpectedResponseException
import retrofit2.Response

fun <T : Any> Response<T>.unwrapBody(): T = try {
    body()
} catch (e: Throwable) {
    throw UnexpectedResponseException(-1, e.toString())
} ?: throw UnexpectedResponseException(code(), errorBody()?.string())
