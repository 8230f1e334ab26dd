package app.contests2

import app.error2.Failure
import arrow.core.Either

/** Checks run in the order they were added; the first that refuses stops the chain with its failure. */
class ValidatorChain<T> {
    private val validators = mutableListOf<InputValidationAction<T>>()

    fun addValidator(validator: InputValidationAction<T>) {
        validators.add(validator)
    }

    suspend fun validate(value: T): Either<Failure, Unit> {
        for (validator in validators) {
            val result = validator.apply(value)
            if (result is Either.Left) return result
        }
        return Either.Right(Unit)
    }
}
