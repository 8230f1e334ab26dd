/*
 * Supplies InMemoryFilterStore instances for dependency injection. get() fetches a
 * DepthSampleStore from the single held provider, and create wraps it in a new store on each call,
 * so this factory never shares instances.
 */
package app.marks2;

import persistence.marks.DepthSampleStore;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ServiceProvider implements Factory {
    public final Provider sourceProvider;

    public ServiceProvider(Provider provider) {
        this.sourceProvider = provider;
    }

    public static ServiceProvider of(Provider provider) {
        return new ServiceProvider(provider);
    }

    public static InMemoryFilterStore create(DepthSampleStore depthSampleStore) {
        return new InMemoryFilterStore(depthSampleStore);
    }

    @Override
    public InMemoryFilterStore get() {
        return create((DepthSampleStore) this.sourceProvider.get());
    }
}
