/*
 * Injection factory for LatestFeaturesRepository. get() casts the provider's value to
 * LatestFeaturesInfoApi and passes it to newInstance, so each call yields a new repository. A
 * provider of another type fails with ClassCastException.
 */
package subscription;

import featureinfo.LatestFeaturesInfoApi;

public final class TransactionFactory implements dagger.internal.Factory<LatestFeaturesRepository> {
    public final javax.inject.Provider provider;

    public TransactionFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static TransactionFactory create(javax.inject.Provider provider) {
        return new TransactionFactory(provider);
    }

    public static LatestFeaturesRepository newInstance(LatestFeaturesInfoApi latestFeaturesInfoApi) {
        return new LatestFeaturesRepository(latestFeaturesInfoApi);
    }

    @Override
    public LatestFeaturesRepository get() {
        return newInstance((LatestFeaturesInfoApi) provider.get());
    }
}
