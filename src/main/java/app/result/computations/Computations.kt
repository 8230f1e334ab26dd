package app.result.computations

import app.error2.Failure
import app.result.Result

/** Runs [block] as a result: the failure that [ensureNotNull] raises in it ends it as the result's failure. */
inline fun <T> resultOf(block: () -> T): Result<T> = Result.resultOf(block)

/** The value, or the failure that [failure] gives raised (ending the enclosing [resultOf]) when it is null. */
inline fun <T : Any> ensureNotNull(value: T?, failure: () -> Failure): T = value ?: throw failure()
