/*
 * Supplies a CoroutineScope built by ServiceModule.Companion.e from the dispatcher that the single
 * provider yields; every get() resolves the dispatcher again.
 */
package app.devices;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherInfoFactory implements Factory {
    public final Provider dispatcherProvider;

    public WeatherInfoFactory(Provider dispatcherProvider) {
        this.dispatcherProvider = dispatcherProvider;
    }

    public static WeatherInfoFactory create(Provider dispatcherProvider) {
        return new WeatherInfoFactory(dispatcherProvider);
    }

    public static CoroutineScope createInfo(CoroutineDispatcher coroutineDispatcher) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so a null scope is never returned.
        return (CoroutineScope) Preconditions.checkNotNullFromProvides(ServiceModule.Companion.e(coroutineDispatcher));
    }

    @Override
    public CoroutineScope get() {
        return createInfo((CoroutineDispatcher) this.dispatcherProvider.get());
    }
}
