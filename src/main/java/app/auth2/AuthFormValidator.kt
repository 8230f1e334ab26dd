/*
 * Validates an authentication form by its type inside Arrow's either block, where each bind either
 * unwraps a success or stops at the first failure. invoke sends requests to validateSignUpForm and
 * registrations to validateRegistrationForm. Social sign-ins only get the user-existence check.
 * Native logins check email, then password. Native registrations check name, email and password
 * before the existence check.
 */
package app.auth2

import app.auth.AuthForm
import app.auth.AuthRequest
import app.auth.NativeLoginForm
import app.auth.NativeRegistrationForm
import app.auth.RegistrationForm
import app.auth.SocialForm
import arrow.core.computations.either

internal class AuthFormValidator(
    validateNamePattern:       FourthBinding,
    validateEmailPattern:      FourthSupplier,
    validatePassword:          FourthSupplierB,
    validateRegistrationPassword: FourthSupplierC,
    checkUserExists:           Executor,
): FourthPort<AuthForm> {

    private val nameValidator:          FourthBinding         = validateNamePattern
    private val emailValidator:         FourthSupplier         = validateEmailPattern
    private val passwordValidator:                   FourthSupplierB = validatePassword
    private val registrationPasswordValidator: FourthSupplierC  = validateRegistrationPassword
    private val userExistsChecker:      Executor                  = checkUserExists

    /**
     * The result carries the first failure raised by the matching branch, since bind ends the
     * block on a Left.
     */
    override suspend fun invoke(form: AuthForm): AuthResult = either {
        Logger.d("ValidateAuthenticationForm() called with: form = [$form]")
        when (form) {
            is AuthRequest -> {
                validateSignUpForm(form).bind()
            }

            is RegistrationForm -> {
                validateRegistrationForm(form).bind()
            }
        }
    }

    suspend fun validateSignUpForm(form: AuthRequest): AuthResult = either {
        when (form) {

            is SocialForm -> {

                userExistsChecker.execute(form).bind()
            }

            is NativeLoginForm -> {
                // Email is checked before password, so a form with both invalid reports only the
                // email error.
                emailValidator.invoke(form.email).bind()
                passwordValidator.invoke(form.password).bind()
            }
        }
    }

    suspend fun validateRegistrationForm(form: RegistrationForm): AuthResult = either {
        when (form) {

            is NativeRegistrationForm -> {
                nameValidator.invoke(form.name).bind()
                emailValidator.invoke(form.email).bind()
                registrationPasswordValidator.invoke(form.password).bind()
            }
        }
        // Sits after the when, so it runs for every registration form, and for native ones only
        // once their checks pass.
        userExistsChecker.execute(form).bind()
    }
}
