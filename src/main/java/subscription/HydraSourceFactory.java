package subscription;

import com.android.billingclient.api.BillingClient;

public final class HydraSourceFactory implements dagger.internal.Factory<BillingRepository> {
    public final javax.inject.Provider apiProvider;

    public HydraSourceFactory(javax.inject.Provider apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static HydraSourceFactory create(javax.inject.Provider apiProvider) {
        return new HydraSourceFactory(apiProvider);
    }

    public static BillingRepository newInstance(BillingClient billingClient) {
        return new BillingRepository(billingClient);
    }

    @Override
    public BillingRepository get() {
        // Creates a new BillingRepository per call. apiProvider must yield a BillingClient, or the
        // cast throws.
        return newInstance((BillingClient) apiProvider.get());
    }
}
