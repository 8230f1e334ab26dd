/*
 * Builds the EbisuMapTilesApi for Dagger from an OkHttpClient. get resolves the client provider
 * and hands the client to EbisuApiModule.Companion.provideEbisuMapTilesApi, whose result is
 * checked for null before it is returned.
 */
package eu.eldenia.app.feature.ebisu.di;

import eu.eldenia.app.feature.ebisu.EbisuMapTilesApi;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EbisuApiModule_Companion_ProvideEbisuMapTilesApiFactory implements Factory<EbisuMapTilesApi> {
  private final Provider<OkHttpClient> clientProvider;

  public EbisuApiModule_Companion_ProvideEbisuMapTilesApiFactory(
      Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public EbisuMapTilesApi get() {
    return provideEbisuMapTilesApi(clientProvider.get());
  }

  public static EbisuApiModule_Companion_ProvideEbisuMapTilesApiFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new EbisuApiModule_Companion_ProvideEbisuMapTilesApiFactory(clientProvider);
  }

  public static EbisuMapTilesApi provideEbisuMapTilesApi(OkHttpClient client) {
    // A null result from the module method raises a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(EbisuApiModule.Companion.provideEbisuMapTilesApi(client));
  }
}
