/*
 * Data-free singleton detail action for a rejected agreement.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

object OnAgreementRejected : DetailedAgreementAction
