package eu.eldenia.app.api.injection.module;

import dagger.a.c_2;
import dagger.a.g;

import java.util.Set;

import javax.a.a_2;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Same as the Companion default-client factory, except that it calls
 * HttpClientsModule.provideDefaultHttpClient directly.
 */
public final class HttpClientsModule_ProvideDefaultHttpClientFactory implements c_2<OkHttpClient> {
  private final a_2<Set<Interceptor>> interceptorsProvider;

  public HttpClientsModule_ProvideDefaultHttpClientFactory(
      a_2<Set<Interceptor>> interceptorsProvider) {
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideDefaultHttpClient(interceptorsProvider.get());
  }

  public static HttpClientsModule_ProvideDefaultHttpClientFactory create(
      a_2<Set<Interceptor>> interceptorsProvider) {
    return new HttpClientsModule_ProvideDefaultHttpClientFactory(interceptorsProvider);
  }

  public static OkHttpClient provideDefaultHttpClient(Set<Interceptor> interceptors) {
    return g.a(
        HttpClientsModule.provideDefaultHttpClient(interceptors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
