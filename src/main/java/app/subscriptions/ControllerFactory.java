/*
 * Supplies OfferTextMapper for Dagger. Each get() resolves the single provider, casts its result
 * to ResourceProvider and constructs a new mapper.
 */
package app.subscriptions;

import app.location2.ResourceProvider;

public final class ControllerFactory implements dagger.internal.Factory {
    /**
     * Must yield a ResourceProvider, or get() fails at its cast.
     */
    public final javax.inject.Provider dataProvider;

    public ControllerFactory(javax.inject.Provider provider) {
        this.dataProvider = provider;
    }

    public static ControllerFactory create(javax.inject.Provider provider) {
        return new ControllerFactory(provider);
    }

    public static OfferTextMapper provideInstance(ResourceProvider resourceProvider) {
        return new OfferTextMapper(resourceProvider);
    }

    @Override
    public OfferTextMapper get() {
        return provideInstance((ResourceProvider) this.dataProvider.get());
    }
}
