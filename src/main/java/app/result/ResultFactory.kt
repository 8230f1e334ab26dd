package app.result

import app.error2.Failure

/** Builds results; the same as Result's own factory functions. */
class ResultFactory {
    companion object {
        fun <T> success(value: T): Result<T> = Result.Success(value)

        fun failure(failure: Failure): Result<Nothing> = Result.Failure(failure)

        fun <T> flatten(result: Result<Result<T>>): Result<T> = result.flatten()
    }
}
