package app.event

/** The password field's text changed. */
data class PasswordChanged(val password: String) : AuthenticationEvent
