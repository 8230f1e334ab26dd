/*
 * Data-free singleton detail action for going back from an agreement.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

object OnAgreementWentBack : DetailedAgreementAction
