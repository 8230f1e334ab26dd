/*
 * Builds a MakaraApi for Dagger: get() asks the stored provider for an OkHttpClient on every call
 * and hands it to provideMakaraApi, which delegates to ApiModule.Companion.
 */
package eu.eldenia.app.api.injection.module;

import eu.eldenia.app.api.makara.MakaraApi;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_Companion_ProvideMakaraApiFactory implements Factory {
  private final Provider clientProvider;

  public ApiModule_Companion_ProvideMakaraApiFactory(Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public MakaraApi get() {
    return provideMakaraApi((OkHttpClient) clientProvider.get());
  }

  public static ApiModule_Companion_ProvideMakaraApiFactory create(
      Provider clientProvider) {
    return new ApiModule_Companion_ProvideMakaraApiFactory(clientProvider);
  }

  public static MakaraApi provideMakaraApi(OkHttpClient client) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // get() never yields null.
    return Preconditions.checkNotNullFromProvides(
        ApiModule.Companion.provideMakaraApi(client));
  }
}
