package errors

import app.error2.Failure

/**
 * Failures of account operations that callers tell apart by identity.
 */
object AccountErrors {
    /** The address asked for already belongs to another account. */
    object UserAlreadyExists : Failure()
}
