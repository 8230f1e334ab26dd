/*
 * Withdraw failure that overrides the inherited message with a nullable string.
 */
package failures

data class WithdrawFailure(override val message: String?) : Failure()
