/*
 * Overlay action carrying a mark id and code; toString prints it as AgreeContestRules.
 */
package app.event2

data class ContestRulesAgreement(
    val markId: String,
    val code: String,
) : OverlayAction {
    override fun toString(): String = "AgreeContestRules(markId=$markId, code=$code)"
}
