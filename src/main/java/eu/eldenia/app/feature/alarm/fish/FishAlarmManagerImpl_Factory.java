/*
 * Builds FishAlarmManagerImpl from a GadgetConnectionManager, a FishAlarmPredicate, an ApiModule
 * and an AlarmPlayer. The factory stores only providers. get() resolves all four left to right and
 * passes them to newInstance, which invokes the constructor.
 */
package eu.eldenia.app.feature.alarm.fish;

import gadget.GadgetConnectionManager;

import app.providers.ApiModule;

import eu.eldenia.app.feature.alarm.AlarmPlayer;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FishAlarmManagerImpl_Factory implements Factory<FishAlarmManagerImpl> {
  private final Provider<GadgetConnectionManager> gadgetConnectionManagerProvider;

  /**
   * Declared as the FishAlarmPredicate interface, so the binding for that type decides which
   * implementation arrives.
   */
  private final Provider<FishAlarmPredicate> fishAlarmPredicateProvider;

  private final Provider<ApiModule> observeLiveScanQuickSettingsProvider;

  private final Provider<AlarmPlayer> playerProvider;

  public FishAlarmManagerImpl_Factory(
      Provider<GadgetConnectionManager> gadgetConnectionManagerProvider,
      Provider<FishAlarmPredicate> fishAlarmPredicateProvider,
      Provider<ApiModule> observeLiveScanQuickSettingsProvider,
      Provider<AlarmPlayer> playerProvider) {
    this.gadgetConnectionManagerProvider = gadgetConnectionManagerProvider;
    this.fishAlarmPredicateProvider = fishAlarmPredicateProvider;
    this.observeLiveScanQuickSettingsProvider = observeLiveScanQuickSettingsProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public FishAlarmManagerImpl get() {
    // Each call builds a new FishAlarmManagerImpl, and if any provider throws, nothing is
    // constructed.
    return newInstance(gadgetConnectionManagerProvider.get(), fishAlarmPredicateProvider.get(), observeLiveScanQuickSettingsProvider.get(), playerProvider.get());
  }

  public static FishAlarmManagerImpl_Factory create(
      Provider<GadgetConnectionManager> gadgetConnectionManagerProvider,
      Provider<FishAlarmPredicate> fishAlarmPredicateProvider,
      Provider<ApiModule> observeLiveScanQuickSettingsProvider,
      Provider<AlarmPlayer> playerProvider) {
    return new FishAlarmManagerImpl_Factory(gadgetConnectionManagerProvider, fishAlarmPredicateProvider, observeLiveScanQuickSettingsProvider, playerProvider);
  }

  /**
   * Argument order must match the FishAlarmManagerImpl constructor. The four parameter types all
   * differ, so a swap would fail to compile.
   */
  public static FishAlarmManagerImpl newInstance(GadgetConnectionManager gadgetConnectionManager,
      FishAlarmPredicate fishAlarmPredicate, ApiModule observeLiveScanQuickSettingsInteractor,
      AlarmPlayer player) {
    return new FishAlarmManagerImpl(gadgetConnectionManager, fishAlarmPredicate, observeLiveScanQuickSettingsInteractor, player);
  }
}
