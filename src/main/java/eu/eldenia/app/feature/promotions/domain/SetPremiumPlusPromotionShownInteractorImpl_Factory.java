package eu.eldenia.app.feature.promotions.domain;

import app.location2.PromotionPreferences;

import qp.a_2;

import w7.d_2;

/**
 * Builds a SetPremiumPlusPromotionShownInteractorImpl from the PromotionPreferences that
 * preferencesProvider yields.
 */
public final class SetPremiumPlusPromotionShownInteractorImpl_Factory implements d_2<SetPremiumPlusPromotionShownInteractorImpl> {
  private final a_2<PromotionPreferences> preferencesProvider;

  public SetPremiumPlusPromotionShownInteractorImpl_Factory(
      a_2<PromotionPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SetPremiumPlusPromotionShownInteractorImpl get() {
    // Asks the provider on every call, so each get() returns a new interactor.
    return newInstance(preferencesProvider.get());
  }

  public static SetPremiumPlusPromotionShownInteractorImpl_Factory create(
      a_2<PromotionPreferences> preferencesProvider) {
    return new SetPremiumPlusPromotionShownInteractorImpl_Factory(preferencesProvider);
  }

  public static SetPremiumPlusPromotionShownInteractorImpl newInstance(
      PromotionPreferences preferences) {
    return new SetPremiumPlusPromotionShownInteractorImpl(preferences);
  }
}
