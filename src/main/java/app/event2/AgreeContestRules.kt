/*
 * Confirmation event that carries a mark id together with a code.
 */
package app.event2

data class AgreeContestRules(
    val markId: String,
    val code: String,
) : ConfirmationEvent
