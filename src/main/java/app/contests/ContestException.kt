/*
 * Failure type for contest data whose message is only the given detail, or null when none is
 * given.
 */
package app.contests

import app.error2.WrappedFailure

class ContestException(
    private val detail: String? = null,
    cause: Throwable? = null,
) : WrappedFailure(cause) {

    override val message: String?
        get() = detail
}
