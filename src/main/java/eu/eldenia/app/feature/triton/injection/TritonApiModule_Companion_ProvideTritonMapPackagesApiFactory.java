package eu.eldenia.app.feature.triton.injection;

import eu.eldenia.app.feature.triton.api.TritonMapPackagesApi;

import okhttp3.OkHttpClient;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * Supplies TritonMapPackagesApi built on the OkHttpClient from clientProvider.
 */
public final class TritonApiModule_Companion_ProvideTritonMapPackagesApiFactory implements d_2<TritonMapPackagesApi> {
  private final a_2<OkHttpClient> clientProvider;

  public TritonApiModule_Companion_ProvideTritonMapPackagesApiFactory(
      a_2<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public TritonMapPackagesApi get() {
    // The client is fetched and the module method invoked on every call; nothing is cached here.
    return provideTritonMapPackagesApi(clientProvider.get());
  }

  public static TritonApiModule_Companion_ProvideTritonMapPackagesApiFactory create(
      a_2<OkHttpClient> clientProvider) {
    return new TritonApiModule_Companion_ProvideTritonMapPackagesApiFactory(clientProvider);
  }

  public static TritonMapPackagesApi provideTritonMapPackagesApi(OkHttpClient client) {
    return g_2.d(TritonApiModule.Companion.provideTritonMapPackagesApi(client));
  }
}
