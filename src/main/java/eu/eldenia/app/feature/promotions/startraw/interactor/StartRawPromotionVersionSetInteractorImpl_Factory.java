package eu.eldenia.app.feature.promotions.startraw.interactor;

import dagger.internal.Factory;

import eu.eldenia.app.utils.Preferences;
import eu.eldenia.core.ApplicationInfo;

import javax.inject.Provider;

/**
 * Creates a fresh interactor on each get(). Both dependencies come from their providers at that
 * moment, not when the factory is constructed.
 */
public final class StartRawPromotionVersionSetInteractorImpl_Factory
implements Factory<StartRawPromotionVersionSetInteractorImpl> {
   private final Provider<ApplicationInfo> applicationInfoProvider;
   private final Provider<Preferences> preferencesProvider;

   public StartRawPromotionVersionSetInteractorImpl_Factory(Provider<ApplicationInfo> applicationInfoProvider, Provider<Preferences> preferencesProvider) {
      this.applicationInfoProvider = applicationInfoProvider;
      this.preferencesProvider = preferencesProvider;
   }

   public static StartRawPromotionVersionSetInteractorImpl_Factory create(Provider<ApplicationInfo> applicationInfoProvider, Provider<Preferences> preferencesProvider) {
      return new StartRawPromotionVersionSetInteractorImpl_Factory(applicationInfoProvider, preferencesProvider);
   }

   public static StartRawPromotionVersionSetInteractorImpl newInstance(ApplicationInfo applicationInfo, Preferences preferences) {
      return new StartRawPromotionVersionSetInteractorImpl(applicationInfo, preferences);
   }

   @Override
   public StartRawPromotionVersionSetInteractorImpl get() {
      // Arguments must follow the constructor order: ApplicationInfo first, then Preferences.
      return newInstance(this.applicationInfoProvider.get(), this.preferencesProvider.get());
   }
}
