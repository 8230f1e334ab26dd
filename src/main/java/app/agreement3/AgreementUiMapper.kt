/*
 * Builds the UI state for one agreement. It copies the agreement's text fields as they are and
 * takes both button labels from string resources.
 */
package app.agreement3

import app.event.AgreementStrings
import app.location2.ResourceProvider
import eu.eldenia.features.authentication.domain.entity.Agreement

class AgreementUiMapper(
    private val resourceProvider: ResourceProvider,
) {
    /**
     * The positive label depends on whether the agreement is mandatory. Accepted always starts
     * false, so every mapped state begins unaccepted.
     */
    fun mapToUiState(agreement: Agreement): DetailedAgreementUiState {
        return DetailedAgreementUiState(
            code = agreement.code,
            title = agreement.title,
            description = agreement.description,
            negativeButtonText = resourceProvider.getString(AgreementStrings.negativeButton),
            positiveButtonText = resourceProvider.getString(
                if (agreement.mandatory) AgreementStrings.mandatoryPositiveButton else AgreementStrings.optionalPositiveButton
            ),
            mandatory = agreement.mandatory,
            accepted = false
        )
    }
}
