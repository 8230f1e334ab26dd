/*
 * Dagger Factory for LoginApi: every get() takes an OkHttpClient from clientProvider and passes it
 * to ApiModule.Companion.provideLoginApi. The static provideLoginApi wraps that call in
 * Preconditions.checkNotNull, so a null from the module throws with the given message instead of
 * being injected. create only wraps the supplied provider in a new factory.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.api.login.LoginApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_Companion_ProvideLoginApiFactory implements Factory<LoginApi> {
  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_Companion_ProvideLoginApiFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public LoginApi get() {
    return provideLoginApi(this.clientProvider.get());
  }

  public static ApiModule_Companion_ProvideLoginApiFactory create(Provider<OkHttpClient> clientProvider) {
    return new ApiModule_Companion_ProvideLoginApiFactory(clientProvider);
  }

  public static LoginApi provideLoginApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(ApiModule.Companion.provideLoginApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
