/*
 * Get and set contract for a single AutoClaimBenefitsModel value.
 */
package subscription;

import eu.eldenia.features.subscriptions.data.model.AutoClaimBenefitsModel;

public interface AutoClaimBenefitsCache {
    AutoClaimBenefitsModel getAutoClaimBenefits();

    void setAutoClaimBenefits(AutoClaimBenefitsModel autoClaimBenefitsModel);
}
