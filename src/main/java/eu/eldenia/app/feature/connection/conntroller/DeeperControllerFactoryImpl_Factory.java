/*
 * Dagger factory that builds DeeperControllerFactoryImpl from six providers. create only stores
 * the providers, and nothing is resolved until get is called. get asks each provider for a value
 * and passes the results to newInstance, which calls the constructor with the arguments in the
 * same order. get builds a new DeeperControllerFactoryImpl on every call, though the values it
 * receives may be shared depending on how each provider is bound.
 */
package eu.eldenia.app.feature.connection.conntroller;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareProvider;
import eu.eldenia.app.feature.developermode.logger.RawDataLogger;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeeperControllerFactoryImpl_Factory implements Factory<DeeperControllerFactoryImpl> {
   private final Provider<CoroutineDispatcher> ioDispatcherProvider;
   private final Provider<CoroutineDispatcher> singleThreadDispatcherProvider;
   private final Provider<ConnectivityManager> connectivityManagerProvider;
   /**
    * Supplies the value for the constructor's qualified default-provider parameter; swapping it
    * with the next field would give Wi-Fi controllers the nullable provider.
    */
   private final Provider<FirmwareProvider> defaultFirmwareProvider;
   private final Provider<FirmwareProvider> nullFirmwareProvider;
   private final Provider<RawDataLogger> rawDataLoggerProvider;

   @Override
   public DeeperControllerFactoryImpl get() {
      // Providers are queried in constructor parameter order, and a failing provider stops
      // construction before the instance exists.
      return newInstance(this.ioDispatcherProvider.get(), this.singleThreadDispatcherProvider.get(), this.connectivityManagerProvider.get(), this.defaultFirmwareProvider.get(), this.nullFirmwareProvider.get(), this.rawDataLoggerProvider.get());
   }

   /**
    * Static entry point that wraps the providers without calling any of them.
    */
   public static DeeperControllerFactoryImpl_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineDispatcher> singleThreadDispatcherProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<FirmwareProvider> defaultFirmwareProvider, Provider<FirmwareProvider> nullFirmwareProvider, Provider<RawDataLogger> rawDataLoggerProvider) {
      return new DeeperControllerFactoryImpl_Factory(ioDispatcherProvider, singleThreadDispatcherProvider, connectivityManagerProvider, defaultFirmwareProvider, nullFirmwareProvider, rawDataLoggerProvider);
   }

   /**
    * Builds the factory from values already resolved, bypassing the providers.
    */
   public static DeeperControllerFactoryImpl newInstance(CoroutineDispatcher ioDispatcher, CoroutineDispatcher singleThreadDispatcher, ConnectivityManager connectivityManager, FirmwareProvider defaultFirmwareProvider, FirmwareProvider nullFirmwareProvider, RawDataLogger rawDataLogger) {
      return new DeeperControllerFactoryImpl(ioDispatcher, singleThreadDispatcher, connectivityManager, defaultFirmwareProvider, nullFirmwareProvider, rawDataLogger);
   }

   /**
    * Keeps the six providers in fields for get to resolve on each call.
    */
   public DeeperControllerFactoryImpl_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineDispatcher> singleThreadDispatcherProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<FirmwareProvider> defaultFirmwareProvider, Provider<FirmwareProvider> nullFirmwareProvider, Provider<RawDataLogger> rawDataLoggerProvider) {
      this.ioDispatcherProvider = ioDispatcherProvider;
      this.singleThreadDispatcherProvider = singleThreadDispatcherProvider;
      this.connectivityManagerProvider = connectivityManagerProvider;
      this.defaultFirmwareProvider = defaultFirmwareProvider;
      this.nullFirmwareProvider = nullFirmwareProvider;
      this.rawDataLoggerProvider = rawDataLoggerProvider;
   }
}
