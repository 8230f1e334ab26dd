package resultvalue

import app.result.Result
import arrow.core.Either

/**
 * The value that a use case's result holds, for callers that cast it to the type they expect: an
 * Either's right side or a Result's success. A failed result holds none, and reading it throws.
 */
object ResultValue {
    fun value(result: Any?): Any? = when (result) {
        is Either.Right<*> -> result.value
        is Result.Success<*> -> result.value
        else -> throw IllegalStateException("No value in $result")
    }
}
