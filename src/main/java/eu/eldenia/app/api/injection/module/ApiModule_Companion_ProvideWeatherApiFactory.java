/*
 * Turns an OkHttpClient into a WeatherApi for Dagger: get() reads the client from its provider
 * each time and routes it through the static provideWeatherApi, which calls ApiModule.Companion.
 */
package eu.eldenia.app.api.injection.module;

import eu.eldenia.app.api.weather.WeatherApi;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_Companion_ProvideWeatherApiFactory implements Factory {
  private final Provider clientProvider;

  public ApiModule_Companion_ProvideWeatherApiFactory(Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public WeatherApi get() {
    // The raw Provider is cast, so a binding that yields anything other than an OkHttpClient fails
    // here with a ClassCastException.
    return provideWeatherApi((OkHttpClient) clientProvider.get());
  }

  public static ApiModule_Companion_ProvideWeatherApiFactory create(
      Provider clientProvider) {
    return new ApiModule_Companion_ProvideWeatherApiFactory(clientProvider);
  }

  public static WeatherApi provideWeatherApi(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(
        ApiModule.Companion.provideWeatherApi(client));
  }
}
