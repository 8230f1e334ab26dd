package app.marks3

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import kotlin.coroutines.cancellation.CancellationException

/** The steps of a [bindingFlow] block: each check that fails ends the block with its error. */
class ResultBinding {
    fun <T> success(value: T): T = value
}

/** Runs [block]; a check that fails (or any other error but cancellation) makes the result a failure. */
suspend fun <T> Result.Companion.bindingFlow(block: suspend ResultBinding.() -> T): Result<T> =
    try {
        success(ResultBinding().block())
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (error: Throwable) {
        failure(error)
    }

/** The value, when it is not null; else the block's error is thrown, ending the [bindingFlow]. */
@OptIn(ExperimentalContracts::class)
fun <T : Any> ensureNotNull(value: T?, error: () -> Throwable): T {
    contract { returns() implies (value != null) }
    return value ?: throw error()
}
