package eu.eldenia.app.api.injection.module;

import eu.eldenia.app.api.weather.WeatherApi;

import okhttp3.OkHttpClient;

import qp.a_2;

import w7.d_2;
import w7.g_2;

public final class ApiModule_Companion_ProvideWeatherApiFactory implements d_2 {
  private final a_2 clientProvider;

  public ApiModule_Companion_ProvideWeatherApiFactory(a_2 clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public WeatherApi get() {
    // clientProvider is stored, not called, in the constructor; the OkHttpClient cast happens
    // here, so a wrong binding surfaces on first get().
    return provideWeatherApi((OkHttpClient) clientProvider.get());
  }

  public static ApiModule_Companion_ProvideWeatherApiFactory create(
      a_2 clientProvider) {
    return new ApiModule_Companion_ProvideWeatherApiFactory(clientProvider);
  }

  public static WeatherApi provideWeatherApi(OkHttpClient client) {
    return (WeatherApi) g_2.d(
        ApiModule.Companion.provideWeatherApi(client));
  }
}
