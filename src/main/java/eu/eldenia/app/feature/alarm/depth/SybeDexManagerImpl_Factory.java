/*
 * Assembles SybeDexManagerImpl from a GadgetConnectionManager, a SybeDexPredicate, an ApiModule
 * and an AlarmPlayer. get() resolves the four providers in constructor order and delegates to
 * newInstance, and create() is a static alternative to the public constructor. The same
 * four-provider shape appears in FishAlarmManagerImpl_Factory, which differs only in its predicate
 * type.
 */
package eu.eldenia.app.feature.alarm.depth;

import gadget.GadgetConnectionManager;

import app.providers.ApiModule;

import eu.eldenia.app.feature.alarm.AlarmPlayer;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds SybeDexManagerImpl from four providers. None is called here, so a failure in any
 * dependency surfaces only when get() runs.
 */
public final class SybeDexManagerImpl_Factory implements Factory<SybeDexManagerImpl> {
  private final Provider<GadgetConnectionManager> gadgetConnectionManagerProvider;

  /**
   * Declared as the SybeDexPredicate interface, so the binding for that interface decides which
   * implementation the manager receives.
   */
  private final Provider<SybeDexPredicate> sybeDexPredicateProvider;

  /**
   * The field is typed ApiModule, and the object injected is whatever the binding for ApiModule
   * supplies, whatever the field name suggests.
   */
  private final Provider<ApiModule> observeLiveScanQuickSettingsProvider;

  private final Provider<AlarmPlayer> playerProvider;

  public SybeDexManagerImpl_Factory(
      Provider<GadgetConnectionManager> gadgetConnectionManagerProvider,
      Provider<SybeDexPredicate> sybeDexPredicateProvider,
      Provider<ApiModule> observeLiveScanQuickSettingsProvider,
      Provider<AlarmPlayer> playerProvider) {
    this.gadgetConnectionManagerProvider = gadgetConnectionManagerProvider;
    this.sybeDexPredicateProvider = sybeDexPredicateProvider;
    this.observeLiveScanQuickSettingsProvider = observeLiveScanQuickSettingsProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public SybeDexManagerImpl get() {
    // The providers are resolved left to right on every call, so each get() yields a new
    // SybeDexManagerImpl. An exception from any provider propagates out of get() before the
    // constructor runs.
    return newInstance(gadgetConnectionManagerProvider.get(), sybeDexPredicateProvider.get(), observeLiveScanQuickSettingsProvider.get(), playerProvider.get());
  }

  public static SybeDexManagerImpl_Factory create(
      Provider<GadgetConnectionManager> gadgetConnectionManagerProvider,
      Provider<SybeDexPredicate> sybeDexPredicateProvider,
      Provider<ApiModule> observeLiveScanQuickSettingsProvider,
      Provider<AlarmPlayer> playerProvider) {
    return new SybeDexManagerImpl_Factory(gadgetConnectionManagerProvider, sybeDexPredicateProvider, observeLiveScanQuickSettingsProvider, playerProvider);
  }

  /**
   * All four parameter types differ, so an argument order that drifts from the
   * SybeDexManagerImpl constructor fails to compile rather than miswiring.
   */
  public static SybeDexManagerImpl newInstance(GadgetConnectionManager gadgetConnectionManager,
      SybeDexPredicate sybeDexPredicate, ApiModule observeLiveScanQuickSettingsInteractor,
      AlarmPlayer player) {
    return new SybeDexManagerImpl(gadgetConnectionManager, sybeDexPredicate, observeLiveScanQuickSettingsInteractor, player);
  }
}
