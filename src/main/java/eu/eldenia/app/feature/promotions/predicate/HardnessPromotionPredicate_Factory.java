/*
 * Supplies HardnessPromotionPredicate objects from two stored providers, one for ApplicationInfo2
 * and one for PromotionPreferences, and hands their values to the predicate's constructor. Both
 * providers are queried on each get(), application info first, and a new predicate results each
 * time.
 */
package eu.eldenia.app.feature.promotions.predicate;

import app.location2.PromotionPreferences;

import app.network2.ApplicationInfo2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HardnessPromotionPredicate_Factory implements Factory<HardnessPromotionPredicate> {
  private final Provider<ApplicationInfo2> applicationInfoProvider;

  private final Provider<PromotionPreferences> preferencesProvider;

  public HardnessPromotionPredicate_Factory(Provider<ApplicationInfo2> applicationInfoProvider,
      Provider<PromotionPreferences> preferencesProvider) {
    this.applicationInfoProvider = applicationInfoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HardnessPromotionPredicate get() {
    return newInstance(applicationInfoProvider.get(), preferencesProvider.get());
  }

  public static HardnessPromotionPredicate_Factory create(
      Provider<ApplicationInfo2> applicationInfoProvider,
      Provider<PromotionPreferences> preferencesProvider) {
    return new HardnessPromotionPredicate_Factory(applicationInfoProvider, preferencesProvider);
  }

  /**
   * Argument order follows the predicate's constructor. The two parameters differ in type, so
   * swapping them would not compile.
   */
  public static HardnessPromotionPredicate newInstance(ApplicationInfo2 applicationInfo,
      PromotionPreferences preferences) {
    return new HardnessPromotionPredicate(applicationInfo, preferences);
  }
}
