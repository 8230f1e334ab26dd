/*
 * Validates an email address with two ordered checks, first for emptiness and then against a
 * regex, and returns success or the failure from the first check that fails.
 */
package app.auth2

import app.error2.Failure
import app.binding.binding
import app.result.Result
import app.validation.EmptyEmailFailure
import app.validation.InvalidEmailFailure

class ValidateEmailUseCase : ValidateEmail {
    /**
     * The empty check runs first, so empty input reports the empty-email failure rather than the
     * invalid-email one.
     */
    override suspend operator fun invoke(email: String): Result<Unit> = binding {
        ensure(email.isNotEmpty(), EmptyEmailErrorProvider)
        ensure(email.matches(EMAIL_PATTERN), InvalidEmailErrorProvider)
        Result.success(Unit)
    }

    private object EmptyEmailErrorProvider : () -> Failure {
        override fun invoke(): Failure = EmptyEmailFailure
    }

    private object InvalidEmailErrorProvider : () -> Failure {
        override fun invoke(): Failure = InvalidEmailFailure
    }

    companion object {

        private val EMAIL_PATTERN = Regex(
            "^" +
                    "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"+
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+" +
                    "$",
        )
    }

}
