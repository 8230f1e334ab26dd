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
 * Produces PremiumAutoActivationMiddleware, not a metadata repository. metadataDao is only one of
 * its ten inputs.
 */
@SuppressWarnings("all")
public final class MetadataRepositoryFactory implements w7.d_2<PremiumAutoActivationMiddleware> {
  public final qp.a_2<bt.k0_2> coroutineScope;

  public final qp.a_2<DeviceUuidSource> deviceUuidSource;

  public final qp.a_2<DeviceRegistrar> deviceRegistrar;

  public final qp.a_2<MetadataDao> metadataDao;

  public final qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTracker;

  public final qp.a_2<SubscriptionsStore> subscriptionsStore;

  public final qp.a_2<SubscriptionsState> subscriptionsState;

  public final qp.a_2<PremiumActivationTracker> premiumActivationTracker;

  public final qp.a_2<PromotionPreferences> promotionPreferences;

  public final qp.a_2<InAppProductsRepository> inAppProductsRepository;

  /**
   * Only assigns the ten sources. No DAO, network or subscription object is obtained here.
   */
  public MetadataRepositoryFactory(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<DeviceUuidSource> deviceUuidSource,
      qp.a_2<DeviceRegistrar> deviceRegistrar,
      qp.a_2<MetadataDao> metadataDao,
      qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTracker,
      qp.a_2<SubscriptionsStore> subscriptionsStore,
      qp.a_2<SubscriptionsState> subscriptionsState,
      qp.a_2<PremiumActivationTracker> premiumActivationTracker,
      qp.a_2<PromotionPreferences> promotionPreferences,
      qp.a_2<InAppProductsRepository> inAppProductsRepository) {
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
   * Each call reads all ten sources afresh and builds a new middleware, so two calls never return
   * the same PremiumAutoActivationMiddleware.
   */
  @Override
public PremiumAutoActivationMiddleware get() {
    // The order here must match newInstance's parameters, with coroutineScope first and
    // inAppProductsRepository last.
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

  public static MetadataRepositoryFactory create(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<DeviceUuidSource> deviceUuidSource,
      qp.a_2<DeviceRegistrar> deviceRegistrar,
      qp.a_2<MetadataDao> metadataDao,
      qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTracker,
      qp.a_2<SubscriptionsStore> subscriptionsStore,
      qp.a_2<SubscriptionsState> subscriptionsState,
      qp.a_2<PremiumActivationTracker> premiumActivationTracker,
      qp.a_2<PromotionPreferences> promotionPreferences,
      qp.a_2<InAppProductsRepository> inAppProductsRepository) {
    return new MetadataRepositoryFactory(coroutineScope, deviceUuidSource, deviceRegistrar, metadataDao, networkAvailabilityTracker, subscriptionsStore, subscriptionsState, premiumActivationTracker, promotionPreferences, inAppProductsRepository);
  }

  /**
   * Values pass to the constructor by position with no checks. subscriptionsStore and
   * subscriptionsState are distinct types and must stay in that order.
   */
  public static PremiumAutoActivationMiddleware newInstance(bt.k0_2 coroutineScope,
      DeviceUuidSource deviceUuidSource, DeviceRegistrar deviceRegistrar, MetadataDao metadataDao,
      NetworkAvailabilityTracker networkAvailabilityTracker, SubscriptionsStore subscriptionsStore,
      SubscriptionsState subscriptionsState,
      PremiumActivationTracker premiumActivationTracker,
      PromotionPreferences promotionPreferences,
      InAppProductsRepository inAppProductsRepository) {
    return new PremiumAutoActivationMiddleware(coroutineScope, deviceUuidSource, deviceRegistrar, metadataDao, networkAvailabilityTracker, subscriptionsStore, subscriptionsState, premiumActivationTracker, promotionPreferences, inAppProductsRepository);
  }
}
