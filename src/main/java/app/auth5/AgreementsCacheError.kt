/*
 * Exception thrown by AgreementsCache when a DAO call fails; it holds only a message.
 */
package app.auth5

import app.error2.WrappedThrowable

data class AgreementsCacheError(override val message: String) : WrappedThrowable()
