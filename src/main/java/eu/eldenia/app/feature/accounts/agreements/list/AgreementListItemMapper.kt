/*
 * Turns a domain Agreement into the ready-to-display row state, resolving every visible text
 * through the injected ResourceProvider. The mapper holds no state of its own, so each call
 * depends only on the agreement passed in and the provider's strings.
 */
package eu.eldenia.app.feature.accounts.agreements.list

import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import eu.eldenia.features.authentication.domain.entity.Agreement
import eu.eldenia.fishdeeper.R
import app.location2.ResourceProvider

class AgreementListItemMapper(
    private val resourceProvider: ResourceProvider,
) {
    fun map(agreement: Agreement): AgreementListItemUiState {
        return AgreementListItemUiState(
            code = agreement.code,
            title = agreement.title + getRequiredSuffix(agreement),
            status = getText(agreement.status),
            warningVisible = agreement.mandatory && agreement.status != AgreementStatus.Agree
        )
    }

    private fun getText(status: AgreementStatus): String {
        return when (status) {
            AgreementStatus.Agree -> resourceProvider.getString(R.string.agreements_subtitle_accepted)

            AgreementStatus.Reject -> resourceProvider.getString(R.string.agreements_subtitle_declined)

            else -> resourceProvider.getString(R.string.agreements_subtitle_not_provided)
        }
    }

    private fun getRequiredSuffix(item: Agreement): String {
        // For a mandatory item, the required marker plus one trailing space is appended directly
        // after the title; otherwise the suffix is empty.
        return (if (item.mandatory) resourceProvider.getString(R.string.agreements_title_required) else null)
            ?.let { "$it " }
            ?: ""
    }
}
