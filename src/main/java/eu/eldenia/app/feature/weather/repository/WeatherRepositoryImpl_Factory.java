/*
 * Builds a WeatherRepositoryImpl from a CoroutineDispatcher and two WeatherDataSource instances.
 * create() stores the providers. get() resolves all three at call time and passes them by position
 * to newInstance.
 */
package eu.eldenia.app.feature.weather.repository;

import kotlinx.coroutines.CoroutineDispatcher;

import eu.eldenia.app.feature.weather.repository.datasource.weather.WeatherDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WeatherRepositoryImpl_Factory implements Factory {
  private final Provider dispatcherProvider;

  private final Provider remoteDataSourceProvider;

  private final Provider cacheDataSourceProvider;

  public WeatherRepositoryImpl_Factory(Provider dispatcherProvider,
      Provider remoteDataSourceProvider,
      Provider cacheDataSourceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.cacheDataSourceProvider = cacheDataSourceProvider;
  }

  @Override
  public WeatherRepositoryImpl get() {
    // The remote and cache sources share the WeatherDataSource type, so the casts accept either
    // provider in either slot. Only the order given to create() keeps remote second and cache
    // third.
    return newInstance((CoroutineDispatcher) dispatcherProvider.get(), (WeatherDataSource) remoteDataSourceProvider.get(), (WeatherDataSource) cacheDataSourceProvider.get());
  }

  public static WeatherRepositoryImpl_Factory create(
      Provider dispatcherProvider,
      Provider remoteDataSourceProvider,
      Provider cacheDataSourceProvider) {
    return new WeatherRepositoryImpl_Factory(dispatcherProvider, remoteDataSourceProvider, cacheDataSourceProvider);
  }

  /**
   * Can be called directly with ready-made instances, which skips the providers entirely.
   */
  public static WeatherRepositoryImpl newInstance(CoroutineDispatcher dispatcher,
      WeatherDataSource remoteDataSource, WeatherDataSource cacheDataSource) {
    return new WeatherRepositoryImpl(dispatcher, remoteDataSource, cacheDataSource);
  }
}
