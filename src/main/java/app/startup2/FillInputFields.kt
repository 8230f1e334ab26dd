/*
 * Login action carrying an email and a password together.
 */
package app.startup2

data class FillInputFields(
    val email: String,
    val password: String
) : LoginAction
