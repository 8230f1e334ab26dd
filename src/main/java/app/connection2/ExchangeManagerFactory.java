package app.connection2;

import app.calriria.ConnectionFactory;

import app.storage.SettingsStore;

import app.sync4.Syncer;

import app.sonar2.DeviceConnector;

import app.connection3.HistoryStore;

import connectivity.ConnectionSource;

import bt.i0_2;

/**
 * Wires twelve dependencies into a new ConnectionManager on every get(). Nothing is cached.
 */
public final class ExchangeManagerFactory implements w7.d_2 {
  public final qp.a_2 sessionFactoryProvider;

  public final qp.a_2 sonarTypeProvider;

  public final qp.a_2 senderProvider;

  public final qp.a_2 sonarStoreProvider;

  public final qp.a_2 dispatcherProvider;

  public final qp.a_2 ioDispatcherProvider;

  public final qp.a_2 repositoryProvider;

  public final qp.a_2 secondRepositoryProvider;

  public final qp.a_2 gatewayProvider;

  public final qp.a_2 configProvider;

  public final qp.a_2 loggerProvider;

  public final qp.a_2 analyticsProvider;

  /**
   * Constructor and create() take providers in the order newInstance takes arguments, and all
   * three lists must stay aligned.
   */
  public ExchangeManagerFactory(qp.a_2 sessionFactoryProvider,
      qp.a_2 sonarTypeProvider, qp.a_2 senderProvider,
      qp.a_2 sonarStoreProvider,
      qp.a_2 dispatcherProvider,
      qp.a_2 ioDispatcherProvider,
      qp.a_2 repositoryProvider,
      qp.a_2 secondRepositoryProvider,
      qp.a_2 gatewayProvider, qp.a_2 configProvider,
      qp.a_2 loggerProvider, qp.a_2 analyticsProvider) {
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

  public static ExchangeManagerFactory create(qp.a_2 sessionFactoryProvider,
      qp.a_2 sonarTypeProvider, qp.a_2 senderProvider,
      qp.a_2 sonarStoreProvider,
      qp.a_2 dispatcherProvider,
      qp.a_2 ioDispatcherProvider,
      qp.a_2 repositoryProvider,
      qp.a_2 secondRepositoryProvider,
      qp.a_2 gatewayProvider, qp.a_2 configProvider,
      qp.a_2 loggerProvider, qp.a_2 analyticsProvider) {
    return new ExchangeManagerFactory(sessionFactoryProvider, sonarTypeProvider, senderProvider, sonarStoreProvider, dispatcherProvider, ioDispatcherProvider, repositoryProvider, secondRepositoryProvider, gatewayProvider, configProvider, loggerProvider, analyticsProvider);
  }

  /**
   * Two i0_2 slots and two ConnectionSource slots share a type. Swapping either pair still
   * compiles but silently exchanges their roles.
   */
  public static ConnectionManager newInstance(CommandFactory dataMapper,
      SessionFactory communicator, ConnectionFactory sender, SettingsStore sonarStore,
      i0_2 dispatcher, i0_2 ioDispatcher, ConnectionSource repository,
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
        (i0_2) dispatcherProvider.get(), (i0_2) ioDispatcherProvider.get(),
        (ConnectionSource) repositoryProvider.get(), (ConnectionSource) secondRepositoryProvider.get(),
        (PairingGateway) gatewayProvider.get(), (Syncer) configProvider.get(),
        (DeviceConnector) loggerProvider.get(), (HistoryStore) analyticsProvider.get());
  }
}
