/*
 * Provides an OkHttpClient by fetching an interceptor set and a Cache from its two providers and
 * passing both to TritonApiModule.Companion.provideClientIdHttpClient. Its input types match the
 * outputs of this package's interceptors-collection and cache factories. Its output type matches
 * the input of the map packages and map tiles API factories.
 */
package eu.eldenia.app.feature.triton.injection;

import java.util.Set;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TritonApiModule_Companion_ProvideClientIdHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Set<Interceptor>> interceptorsProvider;

  private final Provider<Cache> cacheProvider;

  public TritonApiModule_Companion_ProvideClientIdHttpClientFactory(
      Provider<Set<Interceptor>> interceptorsProvider, Provider<Cache> cacheProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideClientIdHttpClient(interceptorsProvider.get(), cacheProvider.get());
  }

  public static TritonApiModule_Companion_ProvideClientIdHttpClientFactory create(
      Provider<Set<Interceptor>> interceptorsProvider, Provider<Cache> cacheProvider) {
    return new TritonApiModule_Companion_ProvideClientIdHttpClientFactory(interceptorsProvider, cacheProvider);
  }

  /**
   * A null client from the module method becomes a NullPointerException here, at injection time,
   * rather than surfacing later at a call site.
   */
  public static OkHttpClient provideClientIdHttpClient(Set<Interceptor> interceptors,
      Cache cache) {
    return Preconditions.checkNotNullFromProvides(TritonApiModule.Companion.provideClientIdHttpClient(interceptors, cache));
  }
}
