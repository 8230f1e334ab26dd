package app.factory.subscriptions

import app.error2.Failure

/** The step needs a signed-in user, and the user is a guest. */
data object SignInRequiredFailure : Failure()
