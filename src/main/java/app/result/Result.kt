package app.result

import app.error2.CauseWrapper
import app.error2.Failure
import arrow.core.Either
import kotlin.coroutines.cancellation.CancellationException

/**
 * The outcome of an operation: a [Success] with its value, or a [Failure] with the failure that
 * stopped it. [Failure.error] is the same failure as [Failure.value].
 */
sealed class Result<out T> {

    data class Success<out T>(val value: T) : Result<T>()

    data class Failure(val value: app.error2.Failure) : Result<Nothing>() {
        val error: app.error2.Failure get() = value
    }

    /** The name some callers use for Failure. */
    typealias Error = Failure

    val isSuccess: Boolean get() = this is Success

    val isFailure: Boolean get() = this is Failure

    companion object {
        fun <T> success(value: T): Result<T> = Success(value)

        fun failure(failure: app.error2.Failure): Result<Nothing> = Failure(failure)

        fun <T> flatten(result: Result<Result<T>>): Result<T> = result.flatten()

        /** Runs [block]; what it throws (other than a cancellation) becomes the failure. */
        inline fun <T> resultOf(block: () -> T): Result<T> = try {
            Success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.toFailure()
        }
    }
}

/** A failed result: what [ErrorMapper] maps this to, wrapped in a CauseWrapper unless it is a failure already. */
fun Throwable.toFailure(): Result<Nothing> =
    ErrorMapper.map(this).let { mapped -> Result.Failure(mapped as? Failure ?: CauseWrapper(mapped)) }

fun <T> success(value: T): Result<T> = Result.Success(value)

fun failure(cause: Failure): Result<Nothing> = Result.Failure(cause)

fun <T> T.asSuccess(): Result<T> = Result.Success(this)

fun Failure.asFailure(): Result<Nothing> = Result.Failure(this)

inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> = when (this) {
    is Result.Success -> Result.Success(transform(value))
    is Result.Failure -> this
}

inline fun <T, R> Result<T>.flatMap(transform: (T) -> Result<R>): Result<R> = when (this) {
    is Result.Success -> transform(value)
    is Result.Failure -> this
}

fun <T> Result<Result<T>>.flatten(): Result<T> = flatMap { it }

/** The failure as [transform] makes it, or the value: an Either whose fold gives the one or the other. */
inline fun <T, E> Result<T>.mapFailure(transform: (Failure) -> E): Either<E, T> = when (this) {
    is Result.Success -> Either.Right(value)
    is Result.Failure -> Either.Left(transform(value))
}

inline fun <T, R> Result<T>.fold(onSuccess: (T) -> R, onFailure: (Failure) -> R): R = when (this) {
    is Result.Success -> onSuccess(value)
    is Result.Failure -> onFailure(value)
}

fun <T> Result<T>.getOrNull(): T? = (this as? Result.Success)?.value

inline fun <T> Result<T>.getOrElse(onFailure: (Failure) -> T): T = when (this) {
    is Result.Success -> value
    is Result.Failure -> onFailure(value)
}

/** The value, or the failure thrown. */
fun <T> Result<T>.getOrThrow(): T = when (this) {
    is Result.Success -> value
    is Result.Failure -> throw value
}

inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (this is Result.Success) action(value)
    return this
}

inline fun <T> Result<T>.onFailure(action: (Failure) -> Unit): Result<T> {
    if (this is Result.Failure) action(value)
    return this
}

inline fun <T> Result<T>.onError(action: (Failure) -> Unit): Result<T> = onFailure(action)
