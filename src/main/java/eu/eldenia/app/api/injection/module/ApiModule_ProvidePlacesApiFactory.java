/*
 * Dagger Factory for PlacesApi: each get() takes an OkHttpClient from clientProvider and hands it
 * to ApiModule.Companion.providePlacesApi. The static providePlacesApi checks the result with
 * Preconditions.checkNotNull, so a null module result throws with the given message instead of
 * reaching the injection site.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.api.places.PlacesApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidePlacesApiFactory implements Factory<PlacesApi> {
  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvidePlacesApiFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public PlacesApi get() {
    return providePlacesApi(this.clientProvider.get());
  }

  public static ApiModule_ProvidePlacesApiFactory create(Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvidePlacesApiFactory(clientProvider);
  }

  public static PlacesApi providePlacesApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(ApiModule.Companion.providePlacesApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
