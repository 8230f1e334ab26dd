package app.contests2

import app.auth.User2
import app.error2.Failure
import app.location2.EmailValidator
import failures.EditProfileFailure
import arrow.core.Either
import arrow.core.computations.either

class ValidateInput(
    private val inputValidator: EmailValidator,
) : InputValidationAction<User2> {

    override suspend fun apply(user: User2): Either<Failure, Unit> = either {
        val email = user.email
        // The && stops on an empty email, so the validator never sees it; either rejection gives
        // EditProfileFailure.
        ensure(email.isNotEmpty() && inputValidator.isValidEmail(email)) { EditProfileFailure }
    }
}
