/*
 * Supplies an OkHttpClient to the dependency graph. get() pulls the interceptor set from its
 * provider and passes it to HttpClientsModule.Companion.provideDefaultHttpClient, and create()
 * builds the factory when the graph is wired.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClientsModule_Companion_ProvideDefaultHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Set<Interceptor>> interceptorsProvider;

  public HttpClientsModule_Companion_ProvideDefaultHttpClientFactory(
      Provider<Set<Interceptor>> interceptorsProvider) {
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call asks the provider again and rebuilds through the module method; this class keeps
    // no client, so any reuse must come from scoping outside it.
    return provideDefaultHttpClient(interceptorsProvider.get());
  }

  public static HttpClientsModule_Companion_ProvideDefaultHttpClientFactory create(
      Provider<Set<Interceptor>> interceptorsProvider) {
    return new HttpClientsModule_Companion_ProvideDefaultHttpClientFactory(interceptorsProvider);
  }

  public static OkHttpClient provideDefaultHttpClient(Set<Interceptor> interceptors) {
    // A null from the module method fails here with a NullPointerException carrying the message
    // below, so null never enters the graph.
    return Preconditions.checkNotNull(
        HttpClientsModule.Companion.provideDefaultHttpClient(interceptors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
