package app.auth2

import app.error2.Failure
import app.error2.ValidationFailure
import app.location2.EmailValidator
import arrow.core.Either
import arrow.core.left
import arrow.core.right

/** Checks that the text is a whole email address before it is sent anywhere. */
class ValidateEmailPattern(
    private val emailValidator: EmailValidator = EmailValidator(),
) : FourthSupplier {
    override suspend fun invoke(data: String): Either<Failure, Unit> =
        if (emailValidator.isValidEmail(data)) Unit.right() else ValidationFailure("Invalid email").left()
}
