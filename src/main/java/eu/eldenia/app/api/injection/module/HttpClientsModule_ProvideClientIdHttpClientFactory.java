package eu.eldenia.app.api.injection.module;

import dagger.a.c_2;
import dagger.a.g;

import java.util.Set;

import javax.a.a_2;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Needs both an interceptor set and a Cache. Both providers are read on every get().
 */
public final class HttpClientsModule_ProvideClientIdHttpClientFactory implements c_2<OkHttpClient> {
  private final a_2<Set<Interceptor>> interceptorsProvider;

  private final a_2<Cache> cacheProvider;

  public HttpClientsModule_ProvideClientIdHttpClientFactory(
      a_2<Set<Interceptor>> interceptorsProvider, a_2<Cache> cacheProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the interceptor set is resolved before the cache.
    return provideClientIdHttpClient(interceptorsProvider.get(), cacheProvider.get());
  }

  public static HttpClientsModule_ProvideClientIdHttpClientFactory create(
      a_2<Set<Interceptor>> interceptorsProvider,
      a_2<Cache> cacheProvider) {
    return new HttpClientsModule_ProvideClientIdHttpClientFactory(interceptorsProvider, cacheProvider);
  }

  public static OkHttpClient provideClientIdHttpClient(Set<Interceptor> interceptors,
      Cache cache) {
    return g.a(
        HttpClientsModule.provideClientIdHttpClient(interceptors, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
