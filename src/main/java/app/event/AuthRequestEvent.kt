package app.event

import app.auth.AuthRequest

/** A login form, ready to be sent on. */
data class AuthRequestEvent(val request: AuthRequest) : AuthenticationEvent
