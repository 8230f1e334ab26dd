/*
 * Dagger factory for the authorised LoginApi. get takes an OkHttpClient from the injected provider
 * and passes it to ApiModule.Companion.provideAuthorisedLoginApi. The static method can be called
 * without a factory instance, and it throws if the module returns null.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.api.login.LoginApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_Companion_ProvideAuthorisedLoginApiFactory implements Factory<LoginApi> {
  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_Companion_ProvideAuthorisedLoginApiFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public LoginApi get() {
    // Asks the provider again on every get. Whether the client is shared depends on how that
    // provider is scoped.
    return provideAuthorisedLoginApi(clientProvider.get());
  }

  public static ApiModule_Companion_ProvideAuthorisedLoginApiFactory create(Provider<OkHttpClient> clientProvider) {
    return new ApiModule_Companion_ProvideAuthorisedLoginApiFactory(clientProvider);
  }

  public static LoginApi provideAuthorisedLoginApi(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideAuthorisedLoginApi(client));
  }
}
