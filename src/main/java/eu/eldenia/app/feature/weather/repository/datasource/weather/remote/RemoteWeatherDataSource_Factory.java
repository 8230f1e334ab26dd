/*
 * Supplies RemoteWeatherDataSource objects through Dagger's Factory interface. A WeatherApi
 * provider and a WeatherResponseMapper provider are stored, and each get() resolves both and
 * passes them to newInstance, which calls the data source constructor.
 */
package eu.eldenia.app.feature.weather.repository.datasource.weather.remote;

import eu.eldenia.app.api.weather.WeatherApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoteWeatherDataSource_Factory implements Factory<RemoteWeatherDataSource> {
  private final Provider<WeatherApi> apiProvider;

  private final Provider<WeatherResponseMapper> mapperProvider;

  public RemoteWeatherDataSource_Factory(
      Provider<WeatherApi> apiProvider, Provider<WeatherResponseMapper> mapperProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RemoteWeatherDataSource get() {
    // The api is requested before the mapper. A new data source is made on every call, whatever
    // the scope of its inputs.
    return newInstance(apiProvider.get(), mapperProvider.get());
  }

  public static RemoteWeatherDataSource_Factory create(
      Provider<WeatherApi> apiProvider, Provider<WeatherResponseMapper> mapperProvider) {
    return new RemoteWeatherDataSource_Factory(apiProvider, mapperProvider);
  }

  public static RemoteWeatherDataSource newInstance(WeatherApi api, WeatherResponseMapper mapper) {
    return new RemoteWeatherDataSource(api, mapper);
  }
}
