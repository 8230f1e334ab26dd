/*
 * Add-email screen state. The default empty email leaves submit disabled.
 */
package addemail

data class AddEmailUiState(
    val email: String = "",
    val isInputFieldFocused: Boolean = true,
) {
    val hasEmail: Boolean
        get() = email.isNotEmpty()
}
