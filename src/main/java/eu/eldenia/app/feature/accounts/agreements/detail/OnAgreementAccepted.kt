/*
 * Data-free singleton detail action for an accepted agreement.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

object OnAgreementAccepted : DetailedAgreementAction
