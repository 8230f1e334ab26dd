/*
 * Holds an email and password pair for native sign-in.
 */
package app.auth

data class NativeLogin(
    val email: String,
    val password: String
)
