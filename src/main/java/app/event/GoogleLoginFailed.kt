package app.event

import app.error2.Failure

/** The Google account could not be turned into a login form. */
data class GoogleLoginFailed(val failure: Failure) : AuthenticationEvent
