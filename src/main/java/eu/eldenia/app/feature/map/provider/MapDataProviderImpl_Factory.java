/*
 * Dagger factory for MapDataProviderImpl, built from three providers: the map projection, the
 * style provider and a coroutine dispatcher passed as the default dispatcher. Each get() call asks
 * every provider in that order and hands the values to newInstance, which only calls the
 * constructor, so each call makes a new MapDataProviderImpl. create() only wraps the providers.
 */
package eu.eldenia.app.feature.map.provider;

import com.rallevia.projections.Projection;

import dagger.internal.Factory;

import eu.eldenia.app.feature.map.style.MapStyleProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MapDataProviderImpl_Factory implements Factory<MapDataProviderImpl> {
   private final Provider<Projection> projectionProvider;
   private final Provider<MapStyleProvider> mapStyleProvider;
   private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

   @Override
   public MapDataProviderImpl get() {
      // The argument order matches the MapDataProviderImpl constructor: projection, style
      // provider, then dispatcher.
      return newInstance(this.projectionProvider.get(), this.mapStyleProvider.get(), this.defaultDispatcherProvider.get());
   }

   public MapDataProviderImpl_Factory(Provider<Projection> projectionProvider, Provider<MapStyleProvider> mapStyleProvider, Provider<CoroutineDispatcher> defaultDispatcherProvider) {
      this.projectionProvider = projectionProvider;
      this.mapStyleProvider = mapStyleProvider;
      this.defaultDispatcherProvider = defaultDispatcherProvider;
   }

   public static MapDataProviderImpl_Factory create(Provider<Projection> projectionProvider, Provider<MapStyleProvider> mapStyleProvider, Provider<CoroutineDispatcher> defaultDispatcherProvider) {
      return new MapDataProviderImpl_Factory(projectionProvider, mapStyleProvider, defaultDispatcherProvider);
   }

   public static MapDataProviderImpl newInstance(Projection projection, MapStyleProvider mapStyleProvider, CoroutineDispatcher defaultDispatcher) {
      return new MapDataProviderImpl(projection, mapStyleProvider, defaultDispatcher);
   }
}
