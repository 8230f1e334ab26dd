/*
 * Routes a registration form to the matching repository call based on its concrete type. Facebook
 * and Google forms are both wrapped as an AgreementSignature of token, email and agreements, and
 * their repository result is returned unchanged. Native forms are copied field by field into a
 * NativeRegistration for email sign-up. The `when` has no else branch, so it compiles only while
 * these three types cover every RegistrationForm.
 */
package app.auth2

import app.agreement2.AuthenticationRepository
import app.auth.AgreementSignature
import app.auth.FacebookRegistrationForm
import app.auth.GoogleRegistrationForm
import app.auth.NativeRegistration
import app.auth.NativeRegistrationForm
import app.auth.RegistrationForm
import app.error2.Failure
import arrow.core.Either

class AuthenticationHandler(
    private val authenticationRepository: AuthenticationRepository,
) : RegisterWithForm {
    override suspend fun invoke(form: RegistrationForm): Either<Failure, Unit?> =
        when (form) {
            is FacebookRegistrationForm ->
                with(form) { authenticationRepository.registerWithFacebook(AgreementSignature(token, email, agreements)) }

            is GoogleRegistrationForm ->
                with(form) { authenticationRepository.registerWithGoogle(AgreementSignature(token, email, agreements)) }

            is NativeRegistrationForm ->
                with(form) {
                    // The success value from email registration is mapped to null to fit the
                    // Either<Failure, Unit?> return type, while a Left passes through untouched.
                    authenticationRepository
                        .registerWithEmail(
                            NativeRegistration(
                                name,
                                email,
                                password,
                                locale,
                                agreements,
                            ),
                        )
                        .map { null }
                }
        }
}
