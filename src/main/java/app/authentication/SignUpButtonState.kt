/*
 * Tracks sign-up field validity; all flags default false, so isAllValid becomes true only once all
 * four are set.
 */
package app.authentication

data class SignUpButtonState(
        val isNameValid: Boolean = false,
        val isEmailValid: Boolean = false,
        val isPasswordValid: Boolean = false,
        val isCountrySelected: Boolean = false,
) {
    val isAllValid: Boolean get() = isNameValid && isEmailValid && isPasswordValid && isCountrySelected
}
