/*
 * Builds the promo view model on demand for dependency injection, from a provider of the user
 * manager and a provider of common preferences. The static create builds the factory, and the
 * static newInstance lets callers construct the view model directly from ready values.
 */
package eu.eldenia.app.feature.premium.promo;

import dagger.internal.Factory;

import eu.eldenia.app.registration.preferences.UserManager;
import eu.eldenia.app.utils.CommonPreferences;

import javax.inject.Provider;

public final class FishDeeperPremiumPromoViewModel_Factory
    implements Factory<FishDeeperPremiumPromoViewModel> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<CommonPreferences> commonPreferencesProvider;

  public FishDeeperPremiumPromoViewModel_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<CommonPreferences> commonPreferencesProvider) {
    this.userManagerProvider = userManagerProvider;
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public FishDeeperPremiumPromoViewModel get() {
    // Each call asks both providers for their current values and builds a fresh view model from
    // them, so the factory itself holds no view model.
    return newInstance(userManagerProvider.get(), commonPreferencesProvider.get());
  }

  public static FishDeeperPremiumPromoViewModel_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new FishDeeperPremiumPromoViewModel_Factory(userManagerProvider, commonPreferencesProvider);
  }

  /**
   * Holds the plain construction step, so get and any caller that already has the two dependencies
   * build the view model the same way.
   */
  public static FishDeeperPremiumPromoViewModel newInstance(UserManager userManager,
      CommonPreferences commonPreferences) {
    return new FishDeeperPremiumPromoViewModel(userManager, commonPreferences);
  }
}
