/*
 * Failure subclass exposing the given throwable, or null, as its cause.
 */
package app.error2

class ErrorCauseWrapper(
    override val cause: Throwable? = null
) : Failure()
