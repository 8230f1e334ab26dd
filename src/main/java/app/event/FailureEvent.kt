package app.event

import app.error2.Failure

/** A request failed with [reason]. */
data class FailureEvent(val reason: Failure) : NavigationEvent {
    val failure: Failure get() = reason
}
