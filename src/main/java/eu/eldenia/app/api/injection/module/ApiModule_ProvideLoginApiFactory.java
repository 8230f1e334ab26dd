/*
 * Dagger Factory for LoginApi that calls ApiModule.provideLoginApi on the class itself rather than
 * on its Companion. Each get() pulls a fresh OkHttpClient from clientProvider, and the static
 * provideLoginApi passes the result through Preconditions.checkNotNull, so a null throws with the
 * given message.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.api.login.LoginApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideLoginApiFactory implements Factory<LoginApi> {
  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideLoginApiFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public LoginApi get() {
    return provideLoginApi(this.clientProvider.get());
  }

  public static ApiModule_ProvideLoginApiFactory create(Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideLoginApiFactory(clientProvider);
  }

  public static LoginApi provideLoginApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(ApiModule.provideLoginApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
