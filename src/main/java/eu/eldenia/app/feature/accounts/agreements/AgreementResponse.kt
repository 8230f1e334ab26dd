/*
 * One agreement as returned by the API. The mandatory and status fields together decide whether
 * the user has accepted all required agreements.
 */
package eu.eldenia.app.feature.accounts.agreements

import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus

data class AgreementResponse(
    val code: String,
    val title: String,
    val description: String,
    val text: String,
    val status: AgreementStatus,
    val channels: List<String>,
    val mandatory: Boolean,
    val signedOn: String
)
