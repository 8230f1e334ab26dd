/*
 * Builds an AppLanguageProvider for Dagger from a Context and a LocaleHelper, each taken from its
 * own Provider whenever get is called.
 */
package app.navigation;

import android.content.Context;

import app.location2.LocaleHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextServiceFactory implements Factory {
   public final Provider contextProvider;
   public final Provider localeHelperProvider;

   public ContextServiceFactory(Provider contextProvider, Provider localeHelperProvider) {
      this.contextProvider = contextProvider;
      this.localeHelperProvider = localeHelperProvider;
   }

   public static ContextServiceFactory create(Provider contextProvider, Provider localeHelperProvider) {
      return new ContextServiceFactory(contextProvider, localeHelperProvider);
   }

   public static AppLanguageProvider newInstance(Context context, LocaleHelper localeHelper) {
      return new AppLanguageProvider(context, localeHelper);
   }

   @Override
   public AppLanguageProvider get() {
      // Each call asks both providers again and returns a new AppLanguageProvider; this factory
      // keeps no instance of its own.
      return newInstance((Context)this.contextProvider.get(), (LocaleHelper)this.localeHelperProvider.get());
   }
}
