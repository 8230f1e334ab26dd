package eu.eldenia.app.api.injection.module;

import bb.d_2;
import bb.h_2;

import eu.eldenia.app.main.onesignal.MauticApi;

import okhttp3.OkHttpClient;

import qr.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_Companion_ProvideMauticApiFactory implements d_2<MauticApi> {
  private final a_2<OkHttpClient> clientProvider;

  public ApiModule_Companion_ProvideMauticApiFactory(a_2<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public MauticApi get() {
    return provideMauticApi(clientProvider.get());
  }

  public static ApiModule_Companion_ProvideMauticApiFactory create(
      a_2<OkHttpClient> clientProvider) {
    return new ApiModule_Companion_ProvideMauticApiFactory(clientProvider);
  }

  // Usable directly when a client is already at hand. The companion's result passes through h_2.d
  // before it is returned.
  public static MauticApi provideMauticApi(OkHttpClient client) {
    return h_2.d(ApiModule.Companion.provideMauticApi(client));
  }
}
