/*
 * Empty sealed root of detail actions, so a when over them can be exhaustive.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

sealed interface DetailedAgreementAction {
}
