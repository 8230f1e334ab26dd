/*
 * Builds SetPremiumPlusPromotionShownInteractorImpl objects for Dagger from a stored provider of
 * PromotionPreferences. The provider is read only when get() runs, so each get() fetches the
 * preferences at that moment and constructs a new interactor. The factory keeps no instance of its
 * own.
 */
package eu.eldenia.app.feature.promotions.domain;

import app.location2.PromotionPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SetPremiumPlusPromotionShownInteractorImpl_Factory implements Factory<SetPremiumPlusPromotionShownInteractorImpl> {
  private final Provider<PromotionPreferences> preferencesProvider;

  public SetPremiumPlusPromotionShownInteractorImpl_Factory(
      Provider<PromotionPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SetPremiumPlusPromotionShownInteractorImpl get() {
    return newInstance(preferencesProvider.get());
  }

  public static SetPremiumPlusPromotionShownInteractorImpl_Factory create(
      Provider<PromotionPreferences> preferencesProvider) {
    return new SetPremiumPlusPromotionShownInteractorImpl_Factory(preferencesProvider);
  }

  /**
   * Builds the interactor directly, without a provider, for callers that already hold the
   * preferences.
   */
  public static SetPremiumPlusPromotionShownInteractorImpl newInstance(
      PromotionPreferences preferences) {
    return new SetPremiumPlusPromotionShownInteractorImpl(preferences);
  }
}
