/*
 * Creates DefaultConnectionFactory objects for Dagger from six providers: two coroutine
 * dispatchers, a ConnectivityManager, two SonarInfoSource instances and a RawDataLogger. The
 * constructor and create() only store the providers. get() resolves all six in declaration order
 * and passes them straight to newController, which invokes the DefaultConnectionFactory
 * constructor. Nothing is cached between calls.
 */
package app.calriria;

import android.net.ConnectivityManager;

import app.firmware.SonarInfoSource;
import eu.eldenia.app.feature.developermode.logger.RawDataLogger;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ConnectionControllerFactory implements Factory<DefaultConnectionFactory> {

    /**
     * dispatcherProvider and ioProvider share the type CoroutineDispatcher, so only their position tells them
     * apart. Swapping them still compiles and gives the wrong one.
     */
    public final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

    public final Provider<kotlinx.coroutines.CoroutineDispatcher> ioProvider;

    /**
     * Supplies the ConnectivityManager that is handed to the connection factory unchanged.
     */
    public final Provider<ConnectivityManager> connectivityProvider;

    /**
     * defaultFirmwareProviderProvider and nullFirmwareProviderProvider are both SonarInfoSource.
     * Their order must match the DefaultConnectionFactory constructor, since a swap compiles
     * without error.
     */
    public final Provider<SonarInfoSource> defaultFirmwareProviderProvider;

    public final Provider<SonarInfoSource> nullFirmwareProviderProvider;

    /**
     * Resolved on each get() call, like the other providers.
     */
    public final Provider<RawDataLogger> rawDataLoggerProvider;

    /**
     * Stores the providers without calling them, so building this factory creates none of the
     * dependencies.
     */
    public ConnectionControllerFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider, Provider<kotlinx.coroutines.CoroutineDispatcher> ioProvider, Provider<ConnectivityManager> connectivityProvider, Provider<SonarInfoSource> defaultFirmwareProviderProvider, Provider<SonarInfoSource> nullFirmwareProviderProvider, Provider<RawDataLogger> rawDataLoggerProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.ioProvider = ioProvider;
        this.connectivityProvider = connectivityProvider;
        this.defaultFirmwareProviderProvider = defaultFirmwareProviderProvider;
        this.nullFirmwareProviderProvider = nullFirmwareProviderProvider;
        this.rawDataLoggerProvider = rawDataLoggerProvider;
    }

    /**
     * Forwards to the constructor with the arguments in the same order.
     */
    public static ConnectionControllerFactory create(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider, Provider<kotlinx.coroutines.CoroutineDispatcher> ioProvider, Provider<ConnectivityManager> connectivityProvider, Provider<SonarInfoSource> defaultFirmwareProviderProvider, Provider<SonarInfoSource> nullFirmwareProviderProvider, Provider<RawDataLogger> rawDataLoggerProvider) {
        return new ConnectionControllerFactory(dispatcherProvider, ioProvider, connectivityProvider, defaultFirmwareProviderProvider, nullFirmwareProviderProvider, rawDataLoggerProvider);
    }

    /**
     * Inside DefaultConnectionFactory the first dispatcher becomes singleThreadDispatcher and the
     * second becomes ioDispatcher. Likewise, defaultFirmwareProvider comes before
     * nullFirmwareProvider. Callers of this static method bypass the providers and must pass
     * values that are already built.
     */
    public static DefaultConnectionFactory newController(kotlinx.coroutines.CoroutineDispatcher singleThreadDispatcher, kotlinx.coroutines.CoroutineDispatcher ioDispatcher, ConnectivityManager connectivityManager, SonarInfoSource defaultFirmwareProvider, SonarInfoSource nullFirmwareProvider, RawDataLogger rawDataLogger) {
        return new DefaultConnectionFactory(singleThreadDispatcher, ioDispatcher, connectivityManager, defaultFirmwareProvider, nullFirmwareProvider, rawDataLogger);
    }

    @Override
    public DefaultConnectionFactory get() {
        // Reads every provider on each call, so each call yields a new DefaultConnectionFactory
        // whose dependencies are as fresh or as shared as the providers make them.
        return newController(dispatcherProvider.get(), ioProvider.get(), connectivityProvider.get(), defaultFirmwareProviderProvider.get(), nullFirmwareProviderProvider.get(), rawDataLoggerProvider.get());
    }
}
