/*
 * Dagger factory for VarunaApi. get takes an OkHttpClient from the injected provider and passes it
 * to ApiModule.Companion.provideVarunaApi. The static method can be called without a factory
 * instance, and it wraps the module call in a null check.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.api.varuna.VarunaApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_Companion_ProvideVarunaApiFactory implements Factory<VarunaApi> {
  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_Companion_ProvideVarunaApiFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public VarunaApi get() {
    return provideVarunaApi(clientProvider.get());
  }

  public static ApiModule_Companion_ProvideVarunaApiFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new ApiModule_Companion_ProvideVarunaApiFactory(clientProvider);
  }

  public static VarunaApi provideVarunaApi(OkHttpClient client) {
    // A null result throws NullPointerException with the given message instead of returning null
    // to the caller.
    return Preconditions.checkNotNull(ApiModule.Companion.provideVarunaApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
