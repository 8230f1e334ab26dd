/*
 * Pairs a coroutine scope provider with a DataRepository provider to build
 * WelmeNoSettingsMiddleware. create() and the constructor only store the two providers. get()
 * casts both results and delegates to newInstance(), the same path a caller with ready objects can
 * take directly.
 */
package app.middleware;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import data.DataRepository;
import javax.inject.Provider;

/**
 * New WelmeNoSettingsMiddleware per get(); both dependencies are fetched only then.
 */
public final class ProviderFactoryI implements Factory {
    public final Provider firstDependency;
    public final Provider secondDependency;

    public ProviderFactoryI(Provider firstDependency, Provider secondDependency) {
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
    }

    public static ProviderFactoryI create(Provider firstDependency, Provider secondDependency) {
        return new ProviderFactoryI(firstDependency, secondDependency);
    }

    public static WelmeNoSettingsMiddleware newInstance(CoroutineScope coroutineScope, DataRepository dataRepository) {
        return new WelmeNoSettingsMiddleware(coroutineScope, dataRepository);
    }

    @Override
    public WelmeNoSettingsMiddleware get() {
        // The scope provider is called before the repository provider, because Java evaluates
        // arguments left to right.
        return newInstance((CoroutineScope) this.firstDependency.get(), (DataRepository) this.secondDependency.get());
    }
}
