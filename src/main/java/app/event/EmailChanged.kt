package app.event

/** The email field's text changed. */
data class EmailChanged(val email: String) : AuthenticationEvent
