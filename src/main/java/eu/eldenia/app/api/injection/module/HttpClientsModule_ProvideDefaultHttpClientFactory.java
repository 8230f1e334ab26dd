/*
 * Supplies a default OkHttpClient through the static HttpClientsModule.provideDefaultHttpClient,
 * taking its interceptor set from the injected provider; unlike the Companion variant, it calls
 * the module class directly.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClientsModule_ProvideDefaultHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Set<Interceptor>> interceptorsProvider;

  public HttpClientsModule_ProvideDefaultHttpClientFactory(
      Provider<Set<Interceptor>> interceptorsProvider) {
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // Every call fetches the set again and builds again; this factory holds only the provider.
    return provideDefaultHttpClient(interceptorsProvider.get());
  }

  public static HttpClientsModule_ProvideDefaultHttpClientFactory create(
      Provider<Set<Interceptor>> interceptorsProvider) {
    return new HttpClientsModule_ProvideDefaultHttpClientFactory(interceptorsProvider);
  }

  public static OkHttpClient provideDefaultHttpClient(Set<Interceptor> interceptors) {
    // Rejects a null result with the message below.
    return Preconditions.checkNotNull(
        HttpClientsModule.provideDefaultHttpClient(interceptors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
