package app.connection2;

import app.calriria.ConnectionFactory;

import app.storage.SettingsStore;

import app.sync4.Syncer;

import app.sonar2.DeviceConnector;

import app.connection3.HistoryStore;

import connectivity.ConnectionSource;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Wires twelve dependencies into a new ConnectionManager on every get(). Nothing is cached.
 */
public final class ExchangeManagerFactory implements dagger.internal.Factory {
  public final javax.inject.Provider sessionFactoryProvider;

  public final javax.inject.Provider sonarTypeProvider;

  public final javax.inject.Provider senderProvider;

  public final javax.inject.Provider sonarStoreProvider;

  public final javax.inject.Provider dispatcherProvider;

  public final javax.inject.Provider ioDispatcherProvider;

  public final javax.inject.Provider repositoryProvider;

  public final javax.inject.Provider secondRepositoryProvider;

  public final javax.inject.Provider gatewayProvider;

  public final javax.inject.Provider configProvider;

  public final javax.inject.Provider loggerProvider;

  public final javax.inject.Provider analyticsProvider;

  /**
   * Constructor and create() take providers in the order newInstance takes arguments, and all
   * three lists must stay aligned.
   */
  public ExchangeManagerFactory(javax.inject.Provider sessionFactoryProvider,
      javax.inject.Provider sonarTypeProvider, javax.inject.Provider senderProvider,
      javax.inject.Provider sonarStoreProvider,
      javax.inject.Provider dispatcherProvider,
      javax.inject.Provider ioDispatcherProvider,
      javax.inject.Provider repositoryProvider,
      javax.inject.Provider secondRepositoryProvider,
      javax.inject.Provider gatewayProvider, javax.inject.Provider configProvider,
      javax.inject.Provider loggerProvider, javax.inject.Provider analyticsProvider) {
    this.sessionFactoryProvider = sessionFactoryProvider;
    this.sonarTypeProvider = sonarTypeProvider;
    this.senderProvider = senderProvider;
    this.sonarStoreProvider = sonarStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
    this.gatewayProvider = gatewayProvider;
    this.configProvider = configProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ExchangeManagerFactory create(javax.inject.Provider sessionFactoryProvider,
      javax.inject.Provider sonarTypeProvider, javax.inject.Provider senderProvider,
      javax.inject.Provider sonarStoreProvider,
      javax.inject.Provider dispatcherProvider,
      javax.inject.Provider ioDispatcherProvider,
      javax.inject.Provider repositoryProvider,
      javax.inject.Provider secondRepositoryProvider,
      javax.inject.Provider gatewayProvider, javax.inject.Provider configProvider,
      javax.inject.Provider loggerProvider, javax.inject.Provider analyticsProvider) {
    return new ExchangeManagerFactory(sessionFactoryProvider, sonarTypeProvider, senderProvider, sonarStoreProvider, dispatcherProvider, ioDispatcherProvider, repositoryProvider, secondRepositoryProvider, gatewayProvider, configProvider, loggerProvider, analyticsProvider);
  }

  /**
   * Two CoroutineDispatcher slots and two ConnectionSource slots share a type. Swapping either pair still
   * compiles but silently exchanges their roles.
   */
  public static ConnectionManager newInstance(CommandFactory dataMapper,
      SessionFactory communicator, ConnectionFactory sender, SettingsStore sonarStore,
      CoroutineDispatcher dispatcher, CoroutineDispatcher ioDispatcher, ConnectionSource repository,
      ConnectionSource secondRepository, PairingGateway gateway, Syncer config,
      DeviceConnector logger, HistoryStore analytics) {
    return new ConnectionManager(dataMapper, communicator, sender, sonarStore, dispatcher, ioDispatcher, repository, secondRepository, gateway, config, logger, analytics);
  }

  @Override
  public ConnectionManager get() {
    // Field names do not match the cast types. sessionFactoryProvider must yield a CommandFactory,
    // sonarTypeProvider a SessionFactory, configProvider a Syncer, loggerProvider a
    // DeviceConnector and analyticsProvider a HistoryStore. A mismatch throws ClassCastException
    // here.
    return newInstance((CommandFactory) sessionFactoryProvider.get(), (SessionFactory) sonarTypeProvider.get(),
        (ConnectionFactory) senderProvider.get(), (SettingsStore) sonarStoreProvider.get(),
        (CoroutineDispatcher) dispatcherProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(),
        (ConnectionSource) repositoryProvider.get(), (ConnectionSource) secondRepositoryProvider.get(),
        (PairingGateway) gatewayProvider.get(), (Syncer) configProvider.get(),
        (DeviceConnector) loggerProvider.get(), (HistoryStore) analyticsProvider.get());
  }
}
