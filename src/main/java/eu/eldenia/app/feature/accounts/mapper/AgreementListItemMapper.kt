/*
 * Builds an agreement list row from an Agreement, resolving all of its text through the injected
 * ResourceProvider with two private helpers.
 */
package eu.eldenia.app.feature.accounts.mapper

import app.auth2.AgreementStatus
import app.location2.ResourceProvider
import eu.eldenia.app.feature.accounts.agreements.list.AgreementListItemUiState
import eu.eldenia.features.authentication.domain.entity.Agreement
import eu.eldenia.fishdeeper.R

class AgreementListItemMapper(private val resourceProvider: ResourceProvider) {

    /**
     * Red means required but not agreed, so a required agreement that is rejected or has any other
     * status shows red.
     */
    fun map(agreement: Agreement): AgreementListItemUiState = AgreementListItemUiState(
        code = agreement.code,
        title = agreement.title + getRequiredSuffix(agreement),
        subtitle = getText(agreement.status),
        isDisplayedRed = agreement.isRequired && agreement.status != AgreementStatus.Agree
    )

    /**
     * Any status other than Agree or Reject falls to the not-provided text.
     */
    private fun getText(status: AgreementStatus): String = when (status) {
        AgreementStatus.Agree -> R.string.agreements_subtitle_accepted
        AgreementStatus.Reject -> R.string.agreements_subtitle_declined
        else -> R.string.agreements_subtitle_not_provided
    }.let { resourceProvider.getString(it) }

    /**
     * Required agreements get the label plus one trailing space; optional ones get an empty
     * string, which leaves the title unchanged.
     */
    private fun getRequiredSuffix(agreement: Agreement): String =
        if (agreement.isRequired) {
            resourceProvider.getString(R.string.agreements_title_required)
        } else {
            null
        }?.let { "$it " }.orEmpty()
}
