/*
 * In-memory holder for one AutoClaimBenefitsModel; the getter returns the value last set, or null
 * before any set.
 */
package subscription;

import eu.eldenia.features.subscriptions.data.model.AutoClaimBenefitsModel;

public final class AutoClaimBenefitsCacheImpl implements AutoClaimBenefitsCache {

    /**
     * The field is public, so code can also read or write it directly and skip the accessors.
     */
    public AutoClaimBenefitsModel autoClaimBenefits;

    @Override
    public AutoClaimBenefitsModel getAutoClaimBenefits() {
        return autoClaimBenefits;
    }

    @Override
    public void setAutoClaimBenefits(AutoClaimBenefitsModel autoClaimBenefits) {
        this.autoClaimBenefits = autoClaimBenefits;
    }

}
