package eu.eldenia.app.api.injection.module;

import eu.eldenia.app.api.places.PlacesApi;

import okhttp3.OkHttpClient;

import qp.a_2;

import w7.d_2;
import w7.g_2;

public final class ApiModule_Companion_ProvidePlacesApiFactory implements d_2 {
  private final a_2 clientProvider;

  public ApiModule_Companion_ProvidePlacesApiFactory(a_2 clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public PlacesApi get() {
    // The value from clientProvider must be an OkHttpClient; any other type passes construction
    // and throws ClassCastException only when get() is called.
    return providePlacesApi((OkHttpClient) clientProvider.get());
  }

  public static ApiModule_Companion_ProvidePlacesApiFactory create(
      a_2 clientProvider) {
    return new ApiModule_Companion_ProvidePlacesApiFactory(clientProvider);
  }

  public static PlacesApi providePlacesApi(OkHttpClient client) {
    return (PlacesApi) g_2.d(
        ApiModule.Companion.providePlacesApi(client));
  }
}
