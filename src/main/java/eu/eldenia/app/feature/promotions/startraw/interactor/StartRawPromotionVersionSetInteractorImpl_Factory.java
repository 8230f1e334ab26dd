/*
 * Dagger factory for StartRawPromotionVersionSetInteractorImpl that keeps one provider per
 * constructor dependency. get() pulls an ApplicationInfo2 and a PromotionPreferences from them and
 * hands both to newInstance, so every call yields a fresh interactor. The static create and
 * newInstance let generated components build the factory or the interactor without going through
 * get().
 */
package eu.eldenia.app.feature.promotions.startraw.interactor;

import dagger.internal.Factory;

import app.location2.PromotionPreferences;
import app.network2.ApplicationInfo2;

import javax.inject.Provider;

public final class StartRawPromotionVersionSetInteractorImpl_Factory
implements Factory<StartRawPromotionVersionSetInteractorImpl> {
   /**
    * Both providers are queried again on every get(), so their scoping decides what instances are
    * shared.
    */
   private final Provider<ApplicationInfo2> applicationInfoProvider;
   private final Provider<PromotionPreferences> preferencesProvider;

   public StartRawPromotionVersionSetInteractorImpl_Factory(Provider<ApplicationInfo2> applicationInfoProvider, Provider<PromotionPreferences> preferencesProvider) {
      this.applicationInfoProvider = applicationInfoProvider;
      this.preferencesProvider = preferencesProvider;
   }

   public static StartRawPromotionVersionSetInteractorImpl_Factory create(Provider<ApplicationInfo2> applicationInfoProvider, Provider<PromotionPreferences> preferencesProvider) {
      return new StartRawPromotionVersionSetInteractorImpl_Factory(applicationInfoProvider, preferencesProvider);
   }

   public static StartRawPromotionVersionSetInteractorImpl newInstance(ApplicationInfo2 applicationInfo, PromotionPreferences preferences) {
      return new StartRawPromotionVersionSetInteractorImpl(applicationInfo, preferences);
   }

   @Override
   public StartRawPromotionVersionSetInteractorImpl get() {
      // Arguments must follow the constructor order: ApplicationInfo2 first, then PromotionPreferences.
      return newInstance(this.applicationInfoProvider.get(), this.preferencesProvider.get());
   }
}
