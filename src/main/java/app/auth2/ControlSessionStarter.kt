/*
 * Validates that a string is non-empty, returning EnabledState.INSTANCE as the failure when it is
 * empty and Unit otherwise.
 */
package app.auth2

import app.agreement.EnabledState
import app.error2.Failure
import arrow.core.Either
import arrow.core.computations.either

class ControlSessionStarter : FourthSupplierB {

    override suspend fun invoke(value: String): Either<Failure, Unit> =
        either<Failure, Unit> {
            ensure(value.isNotEmpty()) { EnabledState.INSTANCE }
        }
}
