/*
 * Dagger factory that turns an injected Context into a new FirmwareProvider each time get() runs,
 * through the static provideStore, which can also be called without a factory instance.
 */
package app.firmware;

import android.content.Context;

import dagger.internal.Factory;

public final class SonarStoreFactory implements Factory {
   public final javax.inject.Provider contextProvider;

   public SonarStoreFactory(javax.inject.Provider provider) {
      this.contextProvider = provider;
   }

   public static SonarStoreFactory create(javax.inject.Provider provider) {
      return new SonarStoreFactory(provider);
   }

   public static FirmwareProvider provideStore(Context context) {
      return new FirmwareProvider(context);
   }

   @Override
   public FirmwareProvider get() {
      // The cast assumes the provider supplies a Context.
      return provideStore((Context)this.contextProvider.get());
   }
}
