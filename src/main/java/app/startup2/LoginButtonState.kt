/*
 * isValid holds only when both flags are true, and both default to false.
 */
package app.startup2

data class LoginButtonState(
    val isEmailValid: Boolean = false,
    val isPasswordValid: Boolean = false
) {
    fun isValid(): Boolean = isEmailValid && isPasswordValid
}
