/*
 * Internal, data-free singleton detail action for logging out.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

internal object OnLogout : DetailedAgreementAction
