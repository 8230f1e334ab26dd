/*
 * Public, data-free singleton detail action sent when the view resumes.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

object OnViewResumed : DetailedAgreementAction
