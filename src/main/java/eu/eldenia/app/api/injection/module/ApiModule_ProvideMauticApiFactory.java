/*
 * Dagger Factory for MauticApi that calls ApiModule.provideMauticApi directly on the class, not on
 * its Companion. Each get() fetches an OkHttpClient from clientProvider, and the static
 * provideMauticApi runs the result through Preconditions.checkNotNull, so a null throws with the
 * given message.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.main.onesignal.MauticApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideMauticApiFactory implements Factory<MauticApi> {
  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideMauticApiFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public MauticApi get() {
    return provideMauticApi(this.clientProvider.get());
  }

  public static ApiModule_ProvideMauticApiFactory create(Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideMauticApiFactory(clientProvider);
  }

  public static MauticApi provideMauticApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(ApiModule.provideMauticApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
