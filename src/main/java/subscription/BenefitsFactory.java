/*
 * Injection factory for BenefitsRepository. On each get() it casts the stored provider's value to
 * BenefitsApi and builds a new repository from it. newInstance builds one directly from an API the
 * caller already has.
 */
package subscription;

import eu.eldenia.features.subscriptions.data.api.benefits.BenefitsApi;

public final class BenefitsFactory implements dagger.internal.Factory<BenefitsRepository> {
    public final javax.inject.Provider apiProvider;

    public BenefitsFactory(javax.inject.Provider apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static BenefitsFactory create(javax.inject.Provider apiProvider) {
        return new BenefitsFactory(apiProvider);
    }

    public static BenefitsRepository newInstance(BenefitsApi api) {
        return new BenefitsRepository(api);
    }

    @Override
    public BenefitsRepository get() {
        return newInstance((BenefitsApi) apiProvider.get());
    }
}
