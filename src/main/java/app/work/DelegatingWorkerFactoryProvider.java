/*
 * Dagger factory producing a DelegatingWorkerFactory: get() pulls a WorkerFactory from the
 * provider and passes it to the companion's provideDelegatingWorkerFactory.
 */
package app.work;

import androidx.work.DelegatingWorkerFactory;
import androidx.work.WorkerFactory;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DelegatingWorkerFactoryProvider implements Factory {
    public final Provider provider;

    public DelegatingWorkerFactoryProvider(Provider provider) {
        this.provider = provider;
    }

    public static DelegatingWorkerFactoryProvider create(Provider provider) {
        return new DelegatingWorkerFactoryProvider(provider);
    }

    public static DelegatingWorkerFactory createDelegatingFactory(WorkerFactory factory) {
        // checkNotNullFromProvides throws if the provides method returns null; the result is then
        // cast to DelegatingWorkerFactory.
        return (DelegatingWorkerFactory) Preconditions.checkNotNullFromProvides(WorkerFactoryProvider.Companion.provideDelegatingWorkerFactory(factory));
    }

    @Override
    public DelegatingWorkerFactory get() {
        return createDelegatingFactory((WorkerFactory) provider.get());
    }
}
