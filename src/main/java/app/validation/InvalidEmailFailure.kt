package app.validation

import app.error2.Failure

/** The email is not a whole address. */
data object InvalidEmailFailure : Failure()
