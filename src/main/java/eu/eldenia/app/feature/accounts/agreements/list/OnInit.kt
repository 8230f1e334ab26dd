/*
 * Starts the flow with ids passed to the ignored-agreements interactor.
 */
package eu.eldenia.app.feature.accounts.agreements.list

internal data class OnInit(val ignore: List<String>) : ForcedAgreementsAction
