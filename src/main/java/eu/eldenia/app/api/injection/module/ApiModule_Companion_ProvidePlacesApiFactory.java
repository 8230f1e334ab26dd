/*
 * Supplies PlacesApi instances to Dagger: each get() fetches an OkHttpClient from the stored
 * provider, casts it, and passes it to providePlacesApi, the static path that direct callers can
 * also use.
 */
package eu.eldenia.app.api.injection.module;

import eu.eldenia.app.api.places.PlacesApi;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_Companion_ProvidePlacesApiFactory implements Factory {
  private final Provider clientProvider;

  public ApiModule_Companion_ProvidePlacesApiFactory(Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public PlacesApi get() {
    return providePlacesApi((OkHttpClient) clientProvider.get());
  }

  public static ApiModule_Companion_ProvidePlacesApiFactory create(
      Provider clientProvider) {
    return new ApiModule_Companion_ProvidePlacesApiFactory(clientProvider);
  }

  public static PlacesApi providePlacesApi(OkHttpClient client) {
    // A null from ApiModule.Companion.providePlacesApi becomes a NullPointerException here instead
    // of being returned.
    return Preconditions.checkNotNullFromProvides(
        ApiModule.Companion.providePlacesApi(client));
  }
}
