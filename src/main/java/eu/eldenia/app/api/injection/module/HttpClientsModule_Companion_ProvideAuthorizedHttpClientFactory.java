/*
 * Dagger Factory for the authorized OkHttpClient: each get() fetches the current interceptor set
 * from interceptorsProvider and builds a client through
 * HttpClientsModule.Companion.provideAuthorizedHttpClient. The static provideAuthorizedHttpClient
 * wraps the call in Preconditions.checkNotNull, so a null client throws with the given message.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClientsModule_Companion_ProvideAuthorizedHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Set<Interceptor>> interceptorsProvider;

  public HttpClientsModule_Companion_ProvideAuthorizedHttpClientFactory(Provider<Set<Interceptor>> interceptorsProvider) {
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing here caches the result, so each call runs the module method again and builds a new
    // client.
    return provideAuthorizedHttpClient(this.interceptorsProvider.get());
  }

  public static HttpClientsModule_Companion_ProvideAuthorizedHttpClientFactory create(Provider<Set<Interceptor>> interceptorsProvider) {
    return new HttpClientsModule_Companion_ProvideAuthorizedHttpClientFactory(interceptorsProvider);
  }

  public static OkHttpClient provideAuthorizedHttpClient(Set<Interceptor> set) {
    return Preconditions.checkNotNull(HttpClientsModule.Companion.provideAuthorizedHttpClient(set), "Cannot return null from a non-@Nullable @Provides method");
  }
}
