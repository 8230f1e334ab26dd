/*
 * Detail action carrying an agreement code; as a data class it compares by value.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

data class OnInit(val agreementCode: String) : DetailedAgreementAction
