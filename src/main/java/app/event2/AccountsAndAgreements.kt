/*
 * Carries an optional agreement code as an OverlayAction; omitting it leaves null.
 */
package app.event2

data class AccountsAndAgreements(
    val agreementCode: String? = null,
) : OverlayAction
