/*
 * Dagger Factory for VarunaApi that calls ApiModule.provideVarunaApi directly on the class, not on
 * its Companion. Each get() fetches an OkHttpClient from clientProvider, and the static
 * provideVarunaApi runs the result through Preconditions.checkNotNull, so a null throws with the
 * given message.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.api.varuna.VarunaApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideVarunaApiFactory implements Factory<VarunaApi> {
  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideVarunaApiFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public VarunaApi get() {
    return provideVarunaApi(this.clientProvider.get());
  }

  public static ApiModule_ProvideVarunaApiFactory create(Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideVarunaApiFactory(clientProvider);
  }

  public static VarunaApi provideVarunaApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(ApiModule.provideVarunaApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
