package app.validation

import app.error2.Failure

/** The email field was left empty. */
data object EmptyEmailFailure : Failure()
