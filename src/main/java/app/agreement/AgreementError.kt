/*
 * Closed set of agreement failures; only the not-found case carries a message.
 */
package app.agreement

import app.error2.Failure

sealed class AgreementError : Failure() {
    data class AgreementNotFound(override val message: String?) : AgreementError()
    object Absent : AgreementError()
    object Empty : AgreementError()
    object Unspecified : AgreementError()
}
