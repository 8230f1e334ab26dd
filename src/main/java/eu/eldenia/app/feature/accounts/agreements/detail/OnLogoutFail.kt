/*
 * Internal, data-free singleton detail action for a failed logout.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

internal object OnLogoutFail : DetailedAgreementAction
