package app.auth

/**
 * A form that creates an account, with the agreements the user accepted.
 */
interface RegistrationForm : AuthForm {
    val agreements: List<AgreementStatus>
}
