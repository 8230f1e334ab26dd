/*
 * Dagger factory that builds a ScreenRouter from a CoroutineDispatcher and an ActivityListener,
 * each taken from its own Provider. The constructor and of only store the providers. get()
 * resolves both providers on every call and passes them to newInstance, so each call returns a new
 * ScreenRouter.
 */
package app.agps;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import app.marks4.ActivityListener;

public final class FirmwareUpdateInfoFactory implements Factory {
    public final Provider coroutineDispatcherProvider;
    /**
     * get() casts this provider's value to ActivityListener, so it must supply that type or get()
     * throws ClassCastException.
     */
    public final Provider appRatingManagerProvider;

    public FirmwareUpdateInfoFactory(Provider coroutineDispatcherProvider, Provider appRatingManagerProvider) {
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        this.appRatingManagerProvider = appRatingManagerProvider;
    }

    public static FirmwareUpdateInfoFactory of(Provider coroutineDispatcherProvider, Provider appRatingManagerProvider) {
        return new FirmwareUpdateInfoFactory(coroutineDispatcherProvider, appRatingManagerProvider);
    }

    public static ScreenRouter newInstance(CoroutineDispatcher dispatcher, ActivityListener listener) {
        return new ScreenRouter(dispatcher, listener);
    }

    @Override
    public ScreenRouter get() {
        return FirmwareUpdateInfoFactory.newInstance(
                (CoroutineDispatcher) this.coroutineDispatcherProvider.get(),
                (ActivityListener) this.appRatingManagerProvider.get());
    }
}
