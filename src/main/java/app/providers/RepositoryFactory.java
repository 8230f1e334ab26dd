/*
 * Dagger factory that builds a new ConnectionStateMapper around a GadgetConnectionManager. get
 * resolves the manager from its provider on each call and passes it to the static provideInstance.
 */
package app.providers;

import dagger.internal.Factory;

import gadget.GadgetConnectionManager;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory {
    public final Provider provider;

    @Override
    public final ConnectionStateMapper get() {
        return provideInstance((GadgetConnectionManager) this.provider.get());
    }

    public static RepositoryFactory create(Provider provider) {
        return new RepositoryFactory(provider);
    }

    public static ConnectionStateMapper provideInstance(GadgetConnectionManager gadgetConnectionManager) {
        return new ConnectionStateMapper(gadgetConnectionManager);
    }

    public RepositoryFactory(Provider provider) {
        this.provider = provider;
    }
}
