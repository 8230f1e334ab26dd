package eu.eldenia.app.feature.triton.injection;

import eu.eldenia.app.feature.triton.api.TritonMapTilesApi;

import okhttp3.OkHttpClient;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * Supplies TritonMapTilesApi built on the OkHttpClient from clientProvider.
 */
public final class TritonApiModule_Companion_ProvideTritonMapTilesApiFactory implements d_2<TritonMapTilesApi> {
  private final a_2<OkHttpClient> clientProvider;

  public TritonApiModule_Companion_ProvideTritonMapTilesApiFactory(
      a_2<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public TritonMapTilesApi get() {
    // Every call fetches the client and asks the module for a new API object.
    return provideTritonMapTilesApi(clientProvider.get());
  }

  public static TritonApiModule_Companion_ProvideTritonMapTilesApiFactory create(
      a_2<OkHttpClient> clientProvider) {
    return new TritonApiModule_Companion_ProvideTritonMapTilesApiFactory(clientProvider);
  }

  public static TritonMapTilesApi provideTritonMapTilesApi(OkHttpClient client) {
    return g_2.d(TritonApiModule.Companion.provideTritonMapTilesApi(client));
  }
}
