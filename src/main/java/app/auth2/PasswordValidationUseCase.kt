/*
 * Checks a password in two steps. The injected validator runs first, and any failure it reports is
 * returned as it is. After that, a strength rule fails with CancelledState.
 */
package app.auth2

import app.agreement.CancelledState
import app.error2.Failure
import arrow.core.computations.either

class PasswordValidationUseCase(
    private val validatePassword: FourthSupplierB
) : FourthSupplierC {
    suspend fun checkPassword(raw: String) = either<Failure, Unit> {
        validatePassword(raw).bind()
        // At least 8 characters containing three of: upper case, lower case, digit, other symbol.
        val isCapitalLetterPresented = "^((?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])|(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[^a-zA-Z0-9])|(?=.*?[A-Z])(?=.*?[0-9])(?=.*?[^a-zA-Z0-9])|(?=.*?[a-z])(?=.*?[0-9])(?=.*?[^a-zA-Z0-9])).{8,}$".toRegex().matches(raw)

        // For example, "abcdefg1" has only lower case letters and a digit, so it fails, while
        // "abcdefG1" has three kinds and passes.
        ensure(isCapitalLetterPresented) { CancelledState.INSTANCE }
    }

    override suspend fun invoke(raw: String) = checkPassword(raw)
}
