/*
 * Event that brings the agreements to show, along with an agreement code that may be null.
 */
package app.agreement5

import app.agreement3.DetailedAgreementUiState

internal data class OnViewReady(val agreements: List<DetailedAgreementUiState>, val agreementCode: String?) : AgreementEvent()
