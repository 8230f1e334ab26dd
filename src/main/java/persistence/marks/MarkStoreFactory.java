/*
 * Dagger factory that builds a new FilterRepository from the Analytics its provider returns. get()
 * casts the provided value and passes it to provideMarkStore.
 */
package persistence.marks;

import app.settings.source.Analytics;

import dagger.internal.Factory;

public final class MarkStoreFactory implements Factory {
   public final javax.inject.Provider provider;

   public MarkStoreFactory(javax.inject.Provider provider) {
      this.provider = provider;
   }

   public static MarkStoreFactory create(javax.inject.Provider provider) {
      return new MarkStoreFactory(provider);
   }

   public static FilterRepository provideMarkStore(Analytics analytics) {
      return new FilterRepository(analytics);
   }

   @Override
   public FilterRepository get() {
      return provideMarkStore((Analytics)this.provider.get());
   }
}
