/*
 * Dagger factory that assembles a ConnectionManager from twelve collaborators. The constructor and
 * create only store the twelve providers, and nothing is fetched until get(). get() calls every
 * provider once in field order, casts each result, and passes all twelve by position to
 * newInstance. newInstance forwards them unchanged to the ConnectionManager constructor. As a
 * result, every get() call builds a new ConnectionManager, and the providers alone decide whether
 * the collaborators they return are shared or fresh.
 */
package app.connection2;

import app.calriria.ConnectionFactory;

import app.storage.SettingsStore;

import app.sync4.Syncer;

import app.sonar2.DeviceConnector;

import app.connection3.HistoryStore;

import connectivity.ConnectionSource;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ExchangeManagerFactory implements dagger.internal.Factory {
  /**
   * The providers are held as raw types, so the compiler cannot check what each one yields; only
   * the casts in get() enforce it.
   */
  public final javax.inject.Provider commandFactoryProvider;

  public final javax.inject.Provider sessionFactoryProvider;

  /**
   * This provider's value is cast to ConnectionFactory and passed as the third argument.
   */
  public final javax.inject.Provider senderProvider;

  /**
   * This provider's value is cast to SettingsStore and passed as the fourth argument.
   */
  public final javax.inject.Provider sonarStoreProvider;

  public final javax.inject.Provider dispatcherProvider;

  /**
   * This provider yields the sixth argument and dispatcherProvider the fifth; position alone tells
   * the two apart.
   */
  public final javax.inject.Provider ioDispatcherProvider;

  public final javax.inject.Provider repositoryProvider;

  public final javax.inject.Provider secondRepositoryProvider;

  /**
   * Yields the PairingGateway, the ninth of the twelve arguments.
   */
  public final javax.inject.Provider gatewayProvider;

  public final javax.inject.Provider syncerProvider;

  public final javax.inject.Provider deviceConnectorProvider;

  public final javax.inject.Provider historyStoreProvider;

  /**
   * Only stores references; no provider is called here, so building the factory builds none of its
   * dependencies.
   */
  public ExchangeManagerFactory(javax.inject.Provider commandFactoryProvider,
      javax.inject.Provider sessionFactoryProvider, javax.inject.Provider senderProvider,
      javax.inject.Provider sonarStoreProvider,
      javax.inject.Provider dispatcherProvider,
      javax.inject.Provider ioDispatcherProvider,
      javax.inject.Provider repositoryProvider,
      javax.inject.Provider secondRepositoryProvider,
      javax.inject.Provider gatewayProvider, javax.inject.Provider syncerProvider,
      javax.inject.Provider deviceConnectorProvider, javax.inject.Provider historyStoreProvider) {
    this.commandFactoryProvider = commandFactoryProvider;
    this.sessionFactoryProvider = sessionFactoryProvider;
    this.senderProvider = senderProvider;
    this.sonarStoreProvider = sonarStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
    this.gatewayProvider = gatewayProvider;
    this.syncerProvider = syncerProvider;
    this.deviceConnectorProvider = deviceConnectorProvider;
    this.historyStoreProvider = historyStoreProvider;
  }

  public static ExchangeManagerFactory create(javax.inject.Provider commandFactoryProvider,
      javax.inject.Provider sessionFactoryProvider, javax.inject.Provider senderProvider,
      javax.inject.Provider sonarStoreProvider,
      javax.inject.Provider dispatcherProvider,
      javax.inject.Provider ioDispatcherProvider,
      javax.inject.Provider repositoryProvider,
      javax.inject.Provider secondRepositoryProvider,
      javax.inject.Provider gatewayProvider, javax.inject.Provider syncerProvider,
      javax.inject.Provider deviceConnectorProvider, javax.inject.Provider historyStoreProvider) {
    // The argument order must stay identical to the constructor's, because every parameter has the
    // same raw Provider type and a swap would still compile.
    return new ExchangeManagerFactory(commandFactoryProvider, sessionFactoryProvider, senderProvider, sonarStoreProvider, dispatcherProvider, ioDispatcherProvider, repositoryProvider, secondRepositoryProvider, gatewayProvider, syncerProvider, deviceConnectorProvider, historyStoreProvider);
  }

  /**
   * Two CoroutineDispatcher slots and two ConnectionSource slots share a type. Swapping either pair still
   * compiles but silently exchanges their roles.
   */
  public static ConnectionManager newInstance(CommandFactory commandFactory,
      SessionFactory sessionFactory, ConnectionFactory sender, SettingsStore sonarStore,
      CoroutineDispatcher dispatcher, CoroutineDispatcher ioDispatcher, ConnectionSource repository,
      ConnectionSource secondRepository, PairingGateway gateway, Syncer syncer,
      DeviceConnector deviceConnector, HistoryStore historyStore) {
    // Adding or removing a dependency means editing the fields, the constructor, create,
    // newInstance and get together, with one order kept across all five.
    return new ConnectionManager(commandFactory, sessionFactory, sender, sonarStore, dispatcher, ioDispatcher, repository, secondRepository, gateway, syncer, deviceConnector, historyStore);
  }

  @Override
  public ConnectionManager get() {
    // Each provider must yield the type that it is cast to here, or a ClassCastException is
    // thrown.
    return newInstance((CommandFactory) commandFactoryProvider.get(), (SessionFactory) sessionFactoryProvider.get(),
        (ConnectionFactory) senderProvider.get(), (SettingsStore) sonarStoreProvider.get(),
        (CoroutineDispatcher) dispatcherProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(),
        (ConnectionSource) repositoryProvider.get(), (ConnectionSource) secondRepositoryProvider.get(),
        (PairingGateway) gatewayProvider.get(), (Syncer) syncerProvider.get(),
        (DeviceConnector) deviceConnectorProvider.get(), (HistoryStore) historyStoreProvider.get());
  }
}
