package app.telvabex.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;

/**
 * Each get() builds a new store from the provider's preferences; nothing is cached here.
 */
public final class QuickSettingsStoreFactory implements Factory {
   public final qp.a_2 provider;

   public QuickSettingsStoreFactory(qp.a_2 provider) {
      this.provider = provider;
   }

   public static QuickSettingsStoreFactory create(qp.a_2 provider) {
      return new QuickSettingsStoreFactory(provider);
   }

   public static SharedPreferencesTelvaBexStore provideStore(SharedPreferences preferences) {
      return new SharedPreferencesTelvaBexStore(preferences);
   }

   @Override
   public SharedPreferencesTelvaBexStore get() {
      // The cast throws ClassCastException if the provider yields another type.
      return provideStore((SharedPreferences)this.provider.get());
   }
}
