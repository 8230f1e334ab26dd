package app.event

import app.error2.Failure

/** The Facebook token could not be turned into a login form. */
data class SocialLoginFailed(val failure: Failure) : AuthenticationEvent
