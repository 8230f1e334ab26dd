package subscription;

import featureinfo.LatestFeaturesInfoApi;

public final class TransactionFactory implements dagger.internal.Factory<LatestFeaturesRepository> {
    public final qp.a_2 provider;

    public TransactionFactory(qp.a_2 provider) {
        this.provider = provider;
    }

    public static TransactionFactory create(qp.a_2 provider) {
        return new TransactionFactory(provider);
    }

    public static LatestFeaturesRepository newInstance(LatestFeaturesInfoApi latestFeaturesInfoApi) {
        return new LatestFeaturesRepository(latestFeaturesInfoApi);
    }

    @Override
    public LatestFeaturesRepository get() {
        // Creates a new LatestFeaturesRepository on every call. provider must yield a
        // LatestFeaturesInfoApi, or the cast throws.
        return newInstance((LatestFeaturesInfoApi) provider.get());
    }
}
