/*
 * Supplies ActiveContestsAction for Dagger, constructing a new one on every get() from the
 * ResourceProvider that its single provider resolves to.
 */
package app.subscriptions;

import app.location2.ResourceProvider;

public final class ReportFactory implements dagger.internal.Factory {
    public final javax.inject.Provider resourceProviderProvider;

    public ReportFactory(javax.inject.Provider provider) {
        this.resourceProviderProvider = provider;
    }

    public static ReportFactory create(javax.inject.Provider provider) {
        return new ReportFactory(provider);
    }

    /**
     * Being static, this lets an ActiveContestsAction be built from a ResourceProvider without any
     * provider object.
     */
    public static ActiveContestsAction provideInstance(ResourceProvider resourceProvider) {
        return new ActiveContestsAction(resourceProvider);
    }

    @Override
    public ActiveContestsAction get() {
        return provideInstance((ResourceProvider) this.resourceProviderProvider.get());
    }
}
