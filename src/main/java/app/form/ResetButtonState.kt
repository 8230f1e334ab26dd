package app.form

/**
 * Holds one flag, which defaults to false, so a new state starts invalid.
 */
data class ResetButtonState(
    val isEmailValid: Boolean = false
)
