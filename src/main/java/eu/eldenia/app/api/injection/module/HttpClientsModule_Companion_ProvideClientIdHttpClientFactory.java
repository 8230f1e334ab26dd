/*
 * Dagger Factory for the client-id OkHttpClient, which needs two dependencies. get() pulls the
 * interceptor set and the Cache from their providers and passes both to
 * HttpClientsModule.Companion.provideClientIdHttpClient. The static provideClientIdHttpClient
 * rejects a null client through Preconditions.checkNotNull, using the given message.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClientsModule_Companion_ProvideClientIdHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Set<Interceptor>> interceptorsProvider;
  private final Provider<Cache> cacheProvider;

  public HttpClientsModule_Companion_ProvideClientIdHttpClientFactory(Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Cache> cacheProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so interceptorsProvider.get() runs before
    // cacheProvider.get(); the module then sets that Cache on this client's builder.
    return provideClientIdHttpClient(this.interceptorsProvider.get(), this.cacheProvider.get());
  }

  public static HttpClientsModule_Companion_ProvideClientIdHttpClientFactory create(Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Cache> cacheProvider) {
    return new HttpClientsModule_Companion_ProvideClientIdHttpClientFactory(interceptorsProvider, cacheProvider);
  }

  public static OkHttpClient provideClientIdHttpClient(Set<Interceptor> set, Cache cache) {
    return Preconditions.checkNotNull(HttpClientsModule.Companion.provideClientIdHttpClient(set, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
