/*
 * Builds WeatherResponseMapperImpl objects for Dagger. The factory stores an IdProvider provider,
 * and each get() resolves it and passes the result to newInstance, which calls the mapper
 * constructor.
 */
package eu.eldenia.app.feature.weather.repository.datasource.weather.remote;

import app.device4.IdProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WeatherResponseMapperImpl_Factory implements Factory<WeatherResponseMapperImpl> {
  private final Provider<IdProvider> idProvider;

  public WeatherResponseMapperImpl_Factory(Provider<IdProvider> idProvider) {
    this.idProvider = idProvider;
  }

  @Override
  public WeatherResponseMapperImpl get() {
    // Every call yields a new mapper; only the IdProvider may be shared.
    return newInstance(idProvider.get());
  }

  public static WeatherResponseMapperImpl_Factory create(Provider<IdProvider> idProvider) {
    return new WeatherResponseMapperImpl_Factory(idProvider);
  }

  public static WeatherResponseMapperImpl newInstance(IdProvider idProvider) {
    return new WeatherResponseMapperImpl(idProvider);
  }
}
