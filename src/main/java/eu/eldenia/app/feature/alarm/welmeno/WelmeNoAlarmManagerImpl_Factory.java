/*
 * Builds WelmeNoAlarmManagerImpl from a GadgetConnectionManager, a RequestAction and an
 * AlarmPlayer, and get() resolves the three providers left to right before delegating to
 * newInstance. Unlike the fish and SybeDex manager factories, it takes no predicate and no
 * ApiModule.
 */
package eu.eldenia.app.feature.alarm.welmeno;

import gadget.GadgetConnectionManager;

import app.request.RequestAction;

import eu.eldenia.app.feature.alarm.AlarmPlayer;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds WelmeNoAlarmManagerImpl from three providers. Creating the factory calls none of them,
 * so a dependency's cost or failure shows up only in get().
 */
public final class WelmeNoAlarmManagerImpl_Factory implements Factory<WelmeNoAlarmManagerImpl> {
  private final Provider<GadgetConnectionManager> gadgetConnectionManagerProvider;

  /**
   * Resolved second in get(), which matches its position in the constructor.
   */
  private final Provider<RequestAction> observeWelmeNoSettingsInteractorProvider;

  /**
   * This is the same AlarmPlayer interface the other alarm managers take. Whether they share one
   * instance depends on how that binding is scoped.
   */
  private final Provider<AlarmPlayer> playerProvider;

  public WelmeNoAlarmManagerImpl_Factory(
      Provider<GadgetConnectionManager> gadgetConnectionManagerProvider,
      Provider<RequestAction> observeWelmeNoSettingsInteractorProvider,
      Provider<AlarmPlayer> playerProvider) {
    this.gadgetConnectionManagerProvider = gadgetConnectionManagerProvider;
    this.observeWelmeNoSettingsInteractorProvider = observeWelmeNoSettingsInteractorProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public WelmeNoAlarmManagerImpl get() {
    // Each call constructs a new manager, and the factory keeps no instance between calls.
    return newInstance(gadgetConnectionManagerProvider.get(), observeWelmeNoSettingsInteractorProvider.get(), playerProvider.get());
  }

  /**
   * Static equivalent of the public constructor for whoever assembles the object graph.
   */
  public static WelmeNoAlarmManagerImpl_Factory create(
      Provider<GadgetConnectionManager> gadgetConnectionManagerProvider,
      Provider<RequestAction> observeWelmeNoSettingsInteractorProvider,
      Provider<AlarmPlayer> playerProvider) {
    return new WelmeNoAlarmManagerImpl_Factory(gadgetConnectionManagerProvider, observeWelmeNoSettingsInteractorProvider, playerProvider);
  }

  /**
   * Arguments are passed by position, so their order must follow the WelmeNoAlarmManagerImpl
   * constructor.
   */
  public static WelmeNoAlarmManagerImpl newInstance(GadgetConnectionManager gadgetConnectionManager,
      RequestAction observeWelmeNoSettingsInteractor, AlarmPlayer player) {
    return new WelmeNoAlarmManagerImpl(gadgetConnectionManager, observeWelmeNoSettingsInteractor, player);
  }
}
