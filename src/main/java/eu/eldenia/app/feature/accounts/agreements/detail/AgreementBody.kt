/*
 * Wraps a single status string for an agreement.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

public data class AgreementBody(
        public val status: String
)
