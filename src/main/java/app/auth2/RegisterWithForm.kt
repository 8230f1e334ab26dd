package app.auth2

import app.auth.RegistrationForm
import app.error2.Failure
import arrow.core.Either

/** Creates an account from a registration form. */
interface RegisterWithForm {
    suspend operator fun invoke(form: RegistrationForm): Either<Failure, Unit?>
}
