package eu.eldenia.app.api.injection.module;

import eu.eldenia.app.api.makara.MakaraApi;

import okhttp3.OkHttpClient;

import qp.a_2;

import w7.d_2;
import w7.g_2;

public final class ApiModule_Companion_ProvideMakaraApiFactory implements d_2 {
  private final a_2 clientProvider;

  public ApiModule_Companion_ProvideMakaraApiFactory(a_2 clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public MakaraApi get() {
    // The object from clientProvider is cast to OkHttpClient here, so binding any other type only
    // fails, with ClassCastException, when get() runs.
    return provideMakaraApi((OkHttpClient) clientProvider.get());
  }

  public static ApiModule_Companion_ProvideMakaraApiFactory create(
      a_2 clientProvider) {
    return new ApiModule_Companion_ProvideMakaraApiFactory(clientProvider);
  }

  public static MakaraApi provideMakaraApi(OkHttpClient client) {
    return (MakaraApi) g_2.d(
        ApiModule.Companion.provideMakaraApi(client));
  }
}
