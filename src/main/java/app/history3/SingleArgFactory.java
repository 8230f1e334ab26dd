/*
 * Builds a HistoryStrings from one ResourceProvider. get() reads the stored provider on each call
 * and passes the value to newInstance, so every call returns a new HistoryStrings. create() is a
 * static wrapper over the constructor.
 */
package app.history3;

import app.location2.ResourceProvider;

public final class SingleArgFactory implements dagger.internal.Factory<HistoryStrings> {

    public final javax.inject.Provider<ResourceProvider> provider;

    public SingleArgFactory(javax.inject.Provider<ResourceProvider> provider) {
        this.provider = provider;
    }

    @Override
    public HistoryStrings get() {
        return newInstance(provider.get());
    }

    public static SingleArgFactory create(javax.inject.Provider<ResourceProvider> provider) {
        return new SingleArgFactory(provider);
    }

    public static HistoryStrings newInstance(ResourceProvider resourceProvider) {
        return new HistoryStrings(resourceProvider);
    }

}
