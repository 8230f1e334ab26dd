/*
 * Event that carries the code of an agreement whose rejection was confirmed.
 */
package app.agreement5

internal data class OnAgreementRejectionConfirmed(val agreementCode: String): AgreementEvent()
