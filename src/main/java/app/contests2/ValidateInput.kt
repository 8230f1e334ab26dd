package app.contests2

import app.auth.User2
import app.error2.Failure
import app.location2.EmailValidator
import failures.TrophiesScope
import arrow.core.Either
import arrow.core.computations.either

class ValidateInput(
    private val inputValidator: EmailValidator,
) : InputValidationAction {

    override suspend fun validate(user: User2): Either<Failure, Unit> = either {
        val email = user.email
        // The && stops on an empty email, so the validator never sees it; either rejection gives
        // TrophiesScope.FALLBACK.
        ensure(email.isNotEmpty() && inputValidator.isValidEmail(email)) { TrophiesScope.FALLBACK }
    }
}
