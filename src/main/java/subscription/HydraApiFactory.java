/*
 * Injection factory for HydraRepository. Each get() casts the stored provider's value to HydraApi
 * and calls newInstance, which returns a new repository. A provider bound to another type fails
 * with ClassCastException.
 */
package subscription;

import eu.eldenia.features.subscriptions.data.api.benefits.HydraApi;

public final class HydraApiFactory implements dagger.internal.Factory<HydraRepository> {
    public final javax.inject.Provider provider;

    public HydraApiFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static HydraApiFactory create(javax.inject.Provider provider) {
        return new HydraApiFactory(provider);
    }

    public static HydraRepository newInstance(HydraApi hydraApi) {
        return new HydraRepository(hydraApi);
    }

    @Override
    public HydraRepository get() {
        return newInstance((HydraApi) provider.get());
    }
}
