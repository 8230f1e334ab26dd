/*
 * Internal detail action pairing the loaded Agreement with a flag for whether buttons show.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

import eu.eldenia.features.authentication.domain.entity.Agreement

internal data class OnLoadAgreementSuccess(
    val agreement: Agreement,
    val showButtons: Boolean
) :
    DetailedAgreementAction
