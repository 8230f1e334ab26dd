package app.binder

import app.error2.Failure
import app.result.Result
import arrow.core.Either

/** The checks of a [bindings] block: one that fails raises its failure, which ends the block. */
object Bindings {
    fun ensure(condition: Boolean, failure: () -> Failure) {
        if (!condition) throw failure()
    }

    fun <T> Either<Failure, T>.bind(): T = fold({ throw it }, { it })

    fun <T> Result<T>.bind(): T = when (this) {
        is Result.Success -> value
        is Result.Failure -> throw value
    }
}

/** Runs [block]: its value as a success, or the failure that one of its checks raised. */
suspend fun <T> bindings(block: suspend Bindings.() -> T): Result<T> =
    try {
        Result.Success(Bindings.block())
    } catch (failure: Failure) {
        Result.Failure(failure)
    }
