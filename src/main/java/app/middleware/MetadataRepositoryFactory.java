/*
 * Produces PremiumAutoActivationMiddleware objects from ten providers: a coroutine scope, device
 * identity and registration, a MetadataDao, network tracking, subscription store and state,
 * activation tracking, promotion preferences and in-app products. Construction only stores the
 * providers. get() resolves each one once per call, in field order, and passes the values to
 * newInstance(), which always builds a new middleware.
 */
package app.middleware;

import activationsuccess.PremiumActivationTracker;
import app.clientid.DeviceRegistrar;
import app.device4.DeviceUuidSource;
import app.factory.subscriptions.SubscriptionsState;
import app.factory.subscriptions.SubscriptionsStore;
import app.location2.PromotionPreferences;
import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao;
import maintenance.NetworkAvailabilityTracker;
import purchases.InAppProductsRepository;

/**
 * Final class whose only job is forwarding provider values, with every compiler warning
 * suppressed.
 */
@SuppressWarnings("all")
public final class MetadataRepositoryFactory implements dagger.internal.Factory<PremiumAutoActivationMiddleware> {
  /**
   * Provider fields are assigned once by the constructor. Their declaration order is the order of
   * the get() calls and of the middleware constructor arguments.
   */
  public final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  public final javax.inject.Provider<DeviceUuidSource> deviceUuidSource;

  public final javax.inject.Provider<DeviceRegistrar> deviceRegistrar;

  /**
   * A new DAO value is requested from this provider on every get() call rather than stored.
   */
  public final javax.inject.Provider<MetadataDao> metadataDao;

  public final javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTracker;

  /**
   * The store and the state are separate providers and reach the middleware as two distinct
   * arguments.
   */
  public final javax.inject.Provider<SubscriptionsStore> subscriptionsStore;

  public final javax.inject.Provider<SubscriptionsState> subscriptionsState;

  public final javax.inject.Provider<PremiumActivationTracker> premiumActivationTracker;

  public final javax.inject.Provider<PromotionPreferences> promotionPreferences;

  public final javax.inject.Provider<InAppProductsRepository> inAppProductsRepository;

  /**
   * Stores the ten providers without calling them, so creating the factory does not touch the
   * database, network or subscription objects.
   */
  public MetadataRepositoryFactory(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<DeviceUuidSource> deviceUuidSource,
      javax.inject.Provider<DeviceRegistrar> deviceRegistrar,
      javax.inject.Provider<MetadataDao> metadataDao,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTracker,
      javax.inject.Provider<SubscriptionsStore> subscriptionsStore,
      javax.inject.Provider<SubscriptionsState> subscriptionsState,
      javax.inject.Provider<PremiumActivationTracker> premiumActivationTracker,
      javax.inject.Provider<PromotionPreferences> promotionPreferences,
      javax.inject.Provider<InAppProductsRepository> inAppProductsRepository) {
    this.coroutineScope = coroutineScope;
    this.deviceUuidSource = deviceUuidSource;
    this.deviceRegistrar = deviceRegistrar;
    this.metadataDao = metadataDao;
    this.networkAvailabilityTracker = networkAvailabilityTracker;
    this.subscriptionsStore = subscriptionsStore;
    this.subscriptionsState = subscriptionsState;
    this.premiumActivationTracker = premiumActivationTracker;
    this.promotionPreferences = promotionPreferences;
    this.inAppProductsRepository = inAppProductsRepository;
  }

  /**
   * Returns a new PremiumAutoActivationMiddleware per call. Whether the DAO, store or trackers are
   * shared between calls depends on their providers.
   */
  @Override
public PremiumAutoActivationMiddleware get() {
    // Providers are queried left to right, from coroutineScope to inAppProductsRepository. An
    // exception from any of them aborts the call before later providers run, and no middleware is
    // created.
    return newInstance(coroutineScope.get(),
        deviceUuidSource.get(),
        deviceRegistrar.get(),
        metadataDao.get(),
        networkAvailabilityTracker.get(),
        subscriptionsStore.get(),
        subscriptionsState.get(),
        premiumActivationTracker.get(),
        promotionPreferences.get(),
        inAppProductsRepository.get());
  }

  /**
   * Static counterpart of the constructor that keeps the same ten-parameter order.
   */
  public static MetadataRepositoryFactory create(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<DeviceUuidSource> deviceUuidSource,
      javax.inject.Provider<DeviceRegistrar> deviceRegistrar,
      javax.inject.Provider<MetadataDao> metadataDao,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTracker,
      javax.inject.Provider<SubscriptionsStore> subscriptionsStore,
      javax.inject.Provider<SubscriptionsState> subscriptionsState,
      javax.inject.Provider<PremiumActivationTracker> premiumActivationTracker,
      javax.inject.Provider<PromotionPreferences> promotionPreferences,
      javax.inject.Provider<InAppProductsRepository> inAppProductsRepository) {
    return new MetadataRepositoryFactory(coroutineScope, deviceUuidSource, deviceRegistrar, metadataDao, networkAvailabilityTracker, subscriptionsStore, subscriptionsState, premiumActivationTracker, promotionPreferences, inAppProductsRepository);
  }

  /**
   * Builds the middleware from values that are already resolved. Arguments are positional, so
   * reordering these parameters without changing get() and the PremiumAutoActivationMiddleware
   * constructor would hand values to the wrong slots.
   */
  public static PremiumAutoActivationMiddleware newInstance(kotlinx.coroutines.CoroutineScope coroutineScope,
      DeviceUuidSource deviceUuidSource, DeviceRegistrar deviceRegistrar, MetadataDao metadataDao,
      NetworkAvailabilityTracker networkAvailabilityTracker, SubscriptionsStore subscriptionsStore,
      SubscriptionsState subscriptionsState,
      PremiumActivationTracker premiumActivationTracker,
      PromotionPreferences promotionPreferences,
      InAppProductsRepository inAppProductsRepository) {
    // Constructs a new middleware each call; nothing is cached.
    return new PremiumAutoActivationMiddleware(coroutineScope, deviceUuidSource, deviceRegistrar, metadataDao, networkAvailabilityTracker, subscriptionsStore, subscriptionsState, premiumActivationTracker, promotionPreferences, inAppProductsRepository);
  }
}
