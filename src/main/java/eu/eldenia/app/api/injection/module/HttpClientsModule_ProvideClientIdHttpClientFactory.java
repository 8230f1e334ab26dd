/*
 * Supplies the OkHttpClient that also takes a Cache. get() resolves the interceptor set and the
 * cache from two providers and passes both to HttpClientsModule.provideClientIdHttpClient, whose
 * result must be non-null.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClientsModule_ProvideClientIdHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Set<Interceptor>> interceptorsProvider;

  private final Provider<Cache> cacheProvider;

  public HttpClientsModule_ProvideClientIdHttpClientFactory(
      Provider<Set<Interceptor>> interceptorsProvider, Provider<Cache> cacheProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor set is resolved before the cache; both are fetched anew on each call and the
    // client is rebuilt, since this factory stores nothing.
    return provideClientIdHttpClient(interceptorsProvider.get(), cacheProvider.get());
  }

  public static HttpClientsModule_ProvideClientIdHttpClientFactory create(
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Cache> cacheProvider) {
    return new HttpClientsModule_ProvideClientIdHttpClientFactory(interceptorsProvider, cacheProvider);
  }

  public static OkHttpClient provideClientIdHttpClient(Set<Interceptor> interceptors,
      Cache cache) {
    // A null client from the module method fails here with the message below.
    return Preconditions.checkNotNull(
        HttpClientsModule.provideClientIdHttpClient(interceptors, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
