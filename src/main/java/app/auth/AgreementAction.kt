package app.auth

/**
 * A social sign-in: the token that Google or Facebook handed the app.
 */
data class AgreementAction(
    val token: String
)
