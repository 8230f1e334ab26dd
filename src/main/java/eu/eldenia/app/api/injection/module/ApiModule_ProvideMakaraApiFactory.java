/*
 * Dagger Factory for MakaraApi: each get() takes an OkHttpClient from clientProvider and hands it
 * to ApiModule.Companion.provideMakaraApi. The static provideMakaraApi checks the result with
 * Preconditions.checkNotNull, so a null module result throws with the given message instead of
 * reaching the injection site.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.api.makara.MakaraApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideMakaraApiFactory implements Factory<MakaraApi> {
  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideMakaraApiFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public MakaraApi get() {
    return provideMakaraApi(this.clientProvider.get());
  }

  public static ApiModule_ProvideMakaraApiFactory create(Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideMakaraApiFactory(clientProvider);
  }

  public static MakaraApi provideMakaraApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(ApiModule.Companion.provideMakaraApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
