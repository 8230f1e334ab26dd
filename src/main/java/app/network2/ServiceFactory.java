/*
 * Dagger factory that builds a new ContestStore on top of a ClearAgreements taken from its
 * provider. Whether that dependency is shared depends on the provider.
 */
package app.network2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory {
    public final Provider provider;

    @Override
    public final ContestStore get() {
        return provideInstance((ClearAgreements) this.provider.get());
    }

    public static ServiceFactory create(Provider provider) {
        return new ServiceFactory(provider);
    }

    public static ContestStore provideInstance(ClearAgreements clearAgreements) {
        return new ContestStore(clearAgreements);
    }

    public ServiceFactory(Provider provider) {
        this.provider = provider;
    }
}
