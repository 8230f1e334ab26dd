/*
 * Dagger factory that builds an AgreementUiMapper from a ResourceProvider: get() takes the
 * provider's current value, casts it and passes it to provideDataSource, which constructs a new
 * mapper on every call.
 */
package app.agreement3;

import app.location2.ResourceProvider;

import dagger.internal.Factory;

public final class MapDataSourceFactory implements Factory {
   public final javax.inject.Provider provider;

   public MapDataSourceFactory(javax.inject.Provider provider) {
      this.provider = provider;
   }

   public static MapDataSourceFactory create(javax.inject.Provider provider) {
      return new MapDataSourceFactory(provider);
   }

   public static AgreementUiMapper provideDataSource(ResourceProvider resourceProvider) {
      return new AgreementUiMapper(resourceProvider);
   }

   @Override
   public AgreementUiMapper get() {
      // The cast assumes the injected provider yields a ResourceProvider; any other type fails
      // here with a ClassCastException.
      return provideDataSource((ResourceProvider)this.provider.get());
   }
}
