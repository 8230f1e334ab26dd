package app.auth

/**
 * A form signed by Facebook or Google: the user's id there and its token.
 */
interface SocialForm : AuthForm {
    val externalId: String
    val token: String
}
