package app.contests2

import app.binder.Bindings
import app.binder.bindings
import app.error2.Failure
import app.result.mapFailure
import arrow.core.Either
import eu.eldenia.features.contests.data.api.ContestMarkDTO

/** One check of a [ValidatorChain]: Unit when [value] passes, else the failure that refuses it. */
interface InputValidationAction<T> {
    suspend fun apply(value: T): Either<Failure, Unit>
}

typealias MarkValidator<T> = InputValidationAction<T>

typealias ContestMarkFilter = InputValidationAction<ContestMarkDTO>

typealias ResultOf<T> = Either<Failure, T>

/** A [bindings] block as an Either: the failure that one of its checks raised on the left. */
suspend fun <T> withDispatch(block: suspend Bindings.() -> T): ResultOf<T> = bindings(block).mapFailure { it }
