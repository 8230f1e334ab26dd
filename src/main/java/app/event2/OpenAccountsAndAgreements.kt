/*
 * Event value with an optional agreement code string and a required showButtons flag.
 */
package app.event2

data class OpenAccountsAndAgreements(
    val agreementCode: String?,
    val showButtons: Boolean,
)
