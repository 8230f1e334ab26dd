package app.calriria;

import android.net.ConnectivityManager;

import app.firmware.SonarInfoSource;
import eu.eldenia.app.feature.developermode.logger.RawDataLogger;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new DefaultConnectionFactory on every get call. This factory caches nothing.
 */
public final class ConnectionControllerFactory implements Factory<DefaultConnectionFactory> {

    /**
     * dispatcherProvider and ioProvider share the type CoroutineDispatcher, so only their position tells them
     * apart. Swapping them still compiles and gives the wrong one.
     */
    public final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

    public final Provider<kotlinx.coroutines.CoroutineDispatcher> ioProvider;

    public final Provider<ConnectivityManager> connectivityProvider;

    /**
     * clockProvider and loggerProvider are both SonarInfoSource. Their order must match the
     * DefaultConnectionFactory constructor, since a swap compiles without error.
     */
    public final Provider<SonarInfoSource> clockProvider;

    public final Provider<SonarInfoSource> loggerProvider;

    public final Provider<RawDataLogger> storageProvider;

    public ConnectionControllerFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider, Provider<kotlinx.coroutines.CoroutineDispatcher> ioProvider, Provider<ConnectivityManager> connectivityProvider, Provider<SonarInfoSource> clockProvider, Provider<SonarInfoSource> loggerProvider, Provider<RawDataLogger> storageProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.ioProvider = ioProvider;
        this.connectivityProvider = connectivityProvider;
        this.clockProvider = clockProvider;
        this.loggerProvider = loggerProvider;
        this.storageProvider = storageProvider;
    }

    public static ConnectionControllerFactory create(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider, Provider<kotlinx.coroutines.CoroutineDispatcher> ioProvider, Provider<ConnectivityManager> connectivityProvider, Provider<SonarInfoSource> clockProvider, Provider<SonarInfoSource> loggerProvider, Provider<RawDataLogger> storageProvider) {
        return new ConnectionControllerFactory(dispatcherProvider, ioProvider, connectivityProvider, clockProvider, loggerProvider, storageProvider);
    }

    public static DefaultConnectionFactory newController(kotlinx.coroutines.CoroutineDispatcher dispatcherProvider, kotlinx.coroutines.CoroutineDispatcher ioProvider, ConnectivityManager connectivityProvider, SonarInfoSource clockProvider, SonarInfoSource loggerProvider, RawDataLogger storageProvider) {
        return new DefaultConnectionFactory(dispatcherProvider, ioProvider, connectivityProvider, clockProvider, loggerProvider, storageProvider);
    }

    /**
     * All six providers are resolved on every call, in constructor order.
     */
    @Override
    public DefaultConnectionFactory get() {
        return newController(dispatcherProvider.get(), ioProvider.get(), connectivityProvider.get(), clockProvider.get(), loggerProvider.get(), storageProvider.get());
    }
}
