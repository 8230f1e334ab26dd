package app.binding

import app.error2.Failure
import app.result.Result
import arrow.core.Either
import app.result.getOrThrow

/** The scope of a [binding] block: [ensure] stops the block with the given failure. */
class BindingScope {
    class Stop(val failure: Failure) : Exception()

    fun ensure(condition: Boolean, failure: () -> Failure) {
        if (!condition) throw Stop(failure())
    }

    /** The success's value; a failure stops the block with it. */
    fun <T> Result<T>.bind(): T = when (this) {
        is Result.Success -> value
        is Result.Failure -> throw Stop(value)
    }

    /** The right value; a left failure stops the block with it. */
    fun <T> Either<Failure, T>.bind(): T = fold({ throw Stop(it) }, { it })
}

/** Runs [block]; a failed [BindingScope.ensure] becomes the result's failure. */
inline fun <T> binding(block: BindingScope.() -> Result<T>): Result<T> =
    try {
        BindingScope().block()
    } catch (stop: BindingScope.Stop) {
        Result.Failure(stop.failure)
    }

object BinderRoot {
    /** The success's value; a failure is thrown. */
    fun <T> bind(result: Result<T>): T = result.getOrThrow()
}
