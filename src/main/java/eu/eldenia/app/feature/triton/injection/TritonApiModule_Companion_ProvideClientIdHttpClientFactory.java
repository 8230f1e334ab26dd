package eu.eldenia.app.feature.triton.injection;

import java.util.Set;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * Supplies the OkHttpClient built from an interceptor set and a Cache.
 */
public final class TritonApiModule_Companion_ProvideClientIdHttpClientFactory implements d_2<OkHttpClient> {
  private final a_2<Set<Interceptor>> interceptorsProvider;

  private final a_2<Cache> cacheProvider;

  public TritonApiModule_Companion_ProvideClientIdHttpClientFactory(
      a_2<Set<Interceptor>> interceptorsProvider, a_2<Cache> cacheProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are read on every call, interceptors before cache, and the module method runs
    // each time.
    return provideClientIdHttpClient(interceptorsProvider.get(), cacheProvider.get());
  }

  public static TritonApiModule_Companion_ProvideClientIdHttpClientFactory create(
      a_2<Set<Interceptor>> interceptorsProvider, a_2<Cache> cacheProvider) {
    return new TritonApiModule_Companion_ProvideClientIdHttpClientFactory(interceptorsProvider, cacheProvider);
  }

  /**
   * Static entry that bypasses the providers and takes already resolved dependencies.
   */
  public static OkHttpClient provideClientIdHttpClient(Set<Interceptor> interceptors,
      Cache cache) {
    return g_2.d(TritonApiModule.Companion.provideClientIdHttpClient(interceptors, cache));
  }
}
