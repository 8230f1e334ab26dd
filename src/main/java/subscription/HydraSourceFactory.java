package subscription;

import billing.client.BillingClient;

public final class HydraSourceFactory implements dagger.internal.Factory<BillingRepository> {
    public final qp.a_2 apiProvider;

    public HydraSourceFactory(qp.a_2 apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static HydraSourceFactory create(qp.a_2 apiProvider) {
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
