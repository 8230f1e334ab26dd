/*
 * Pins the rules of the e-mail and registration-password validators by example, including which
 * failure type each rejected input yields.
 */
package app.auth2

import app.agreement.CancelledState
import app.agreement.EnabledState
import app.result.Result
import app.validation.EmptyEmailFailure
import app.validation.InvalidEmailFailure
import arrow.core.Either
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CredentialValidationTest {

    @Test
    fun anEmailMustBeGivenAndBeAWholeAddress() = runBlocking {
        val validate = ValidateEmailUseCase()

        assertEquals(Result.Failure(EmptyEmailFailure), validate(""))
        // A domain without a dot is rejected, while the hyphenated, multi-level domain below
        // passes.
        assertEquals(Result.Failure(InvalidEmailFailure), validate("angler@lake"))
        assertEquals(Result.Success(Unit), validate("angler@lake.example"))
        assertEquals(Result.Success(Unit), validate("angler@lake.fish-club.example"))
    }

    @Test
    fun aRegistrationPasswordMustBeGivenAndMixThreeKindsOfCharacters() = runBlocking {
        val validate = PasswordValidationUseCase(ControlSessionStarter())

        assertTrue((validate("") as Either.Left).value is EnabledState)
        // Lowercase letters and a digit without an uppercase letter fail with CancelledState; one
        // uppercase letter makes it pass.
        assertTrue((validate("abcdefg1") as Either.Left).value is CancelledState)
        assertEquals(Either.Right(Unit), validate("Abcdefg1"))
    }
}
