/*
 * Declares a data-free singleton that implements DetailedAgreementAction.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

internal object UpdateStatusSuccess : DetailedAgreementAction
