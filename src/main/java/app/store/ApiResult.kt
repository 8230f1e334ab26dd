package app.store

/**
 * The answer of an api call: [Success] with the response body, or [HttpFailure] with the HTTP
 * status code of a response that was not successful.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val t: T) : ApiResult<T>()

    data class HttpFailure(val statusCode: Int) : ApiResult<Nothing>()
}
