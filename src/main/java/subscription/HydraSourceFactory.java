/*
 * Injection factory that wraps a billing client of type AccountsAgreementsHelper in a
 * BillingRepository.
 */
package subscription;

import billing.client.AccountsAgreementsHelper;

public final class HydraSourceFactory implements dagger.internal.Factory<BillingRepository> {
    /**
     * The field is raw-typed, and whatever the name suggests, it must supply the billing client
     * itself.
     */
    public final javax.inject.Provider apiProvider;

    public HydraSourceFactory(javax.inject.Provider apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static HydraSourceFactory create(javax.inject.Provider apiProvider) {
        return new HydraSourceFactory(apiProvider);
    }

    /**
     * Builds a repository without going through the provider when a client is already in hand.
     */
    public static BillingRepository newInstance(AccountsAgreementsHelper billingClient) {
        return new BillingRepository(billingClient);
    }

    @Override
    public BillingRepository get() {
        // Creates a new BillingRepository per call. apiProvider must yield an AccountsAgreementsHelper, or the
        // cast throws.
        return newInstance((AccountsAgreementsHelper) apiProvider.get());
    }
}
