/*
 * Provides a TritonMapTilesApi the same way the packages API is provided. On every get() an
 * OkHttpClient is pulled from the stored provider and handed to
 * TritonApiModule.Companion.provideTritonMapTilesApi.
 */
package eu.eldenia.app.feature.triton.injection;

import eu.eldenia.app.feature.triton.api.TritonMapTilesApi;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TritonApiModule_Companion_ProvideTritonMapTilesApiFactory implements Factory<TritonMapTilesApi> {
  private final Provider<OkHttpClient> clientProvider;

  public TritonApiModule_Companion_ProvideTritonMapTilesApiFactory(
      Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public TritonMapTilesApi get() {
    return provideTritonMapTilesApi(clientProvider.get());
  }

  public static TritonApiModule_Companion_ProvideTritonMapTilesApiFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new TritonApiModule_Companion_ProvideTritonMapTilesApiFactory(clientProvider);
  }

  /**
   * A null result from the module method raises NullPointerException here instead of being
   * injected.
   */
  public static TritonMapTilesApi provideTritonMapTilesApi(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(TritonApiModule.Companion.provideTritonMapTilesApi(client));
  }
}
