package eu.eldenia.app.feature.accounts.mapper;

import eu.eldenia.app.feature.accounts.agreements.AgreementResponse;
import eu.eldenia.app.feature.accounts.agreements.detail.Agreement;

/**
 * Maps agreement responses to the agreement models shown in the UI.
 */
public interface AgreementsMapper {
    /**
     * Maps one response to one agreement.
     */
    Agreement map(AgreementResponse agreementResponse);
}
