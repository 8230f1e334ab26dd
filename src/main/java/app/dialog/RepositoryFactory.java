/*
 * Produces DialogFactory objects from a ResourceProvider. get reads its only provider, casts the
 * value to ResourceProvider and passes it to newInstance. As a result, every call constructs a new
 * DialogFactory.
 */
package app.dialog;

import app.location2.ResourceProvider;

import dagger.internal.Factory;

public final class RepositoryFactory implements Factory {
    public final javax.inject.Provider dependencyProvider;

    public RepositoryFactory(javax.inject.Provider provider) {
        this.dependencyProvider = provider;
    }

    public static RepositoryFactory create(javax.inject.Provider provider) {
        return new RepositoryFactory(provider);
    }

    public static DialogFactory newInstance(ResourceProvider resourceProvider) {
        return new DialogFactory(resourceProvider);
    }

    @Override
    public DialogFactory get() {
        return newInstance((ResourceProvider) this.dependencyProvider.get());
    }
}
