/*
 * Dagger Factory for WeatherApi: each get() takes an OkHttpClient from clientProvider and hands it
 * to ApiModule.Companion.provideWeatherApi. The static provideWeatherApi checks the result with
 * Preconditions.checkNotNull, so a null module result throws with the given message instead of
 * reaching the injection site.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.api.weather.WeatherApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideWeatherApiFactory implements Factory<WeatherApi> {
  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideWeatherApiFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public WeatherApi get() {
    return provideWeatherApi(this.clientProvider.get());
  }

  public static ApiModule_ProvideWeatherApiFactory create(Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideWeatherApiFactory(clientProvider);
  }

  public static WeatherApi provideWeatherApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(ApiModule.Companion.provideWeatherApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
