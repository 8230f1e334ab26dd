/*
 * Dagger factory that builds a new SharedPreferencesTelvaBexStore around the SharedPreferences its
 * provider returns, each time get() is called. provideStore performs the construction, and create
 * wraps the constructor.
 */
package app.telvabex.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class QuickSettingsStoreFactory implements Factory {
   public final javax.inject.Provider provider;

   public QuickSettingsStoreFactory(javax.inject.Provider provider) {
      this.provider = provider;
   }

   public static QuickSettingsStoreFactory create(javax.inject.Provider provider) {
      return new QuickSettingsStoreFactory(provider);
   }

   public static SharedPreferencesTelvaBexStore provideStore(SharedPreferences preferences) {
      return new SharedPreferencesTelvaBexStore(preferences);
   }

   @Override
   public SharedPreferencesTelvaBexStore get() {
      return provideStore((SharedPreferences)this.provider.get());
   }
}
