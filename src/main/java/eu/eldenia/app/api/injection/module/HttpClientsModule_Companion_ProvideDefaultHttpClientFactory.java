package eu.eldenia.app.api.injection.module;

import dagger.a.c_2;
import dagger.a.g;

import java.util.Set;

import javax.a.a_2;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Factory for the default OkHttpClient built through HttpClientsModule.Companion. Each get() reads
 * the interceptor set again and calls the module again. Nothing is cached here, so each call
 * yields its own client unless the caller keeps the result.
 */
public final class HttpClientsModule_Companion_ProvideDefaultHttpClientFactory implements c_2<OkHttpClient> {
  private final a_2<Set<Interceptor>> interceptorsProvider;

  public HttpClientsModule_Companion_ProvideDefaultHttpClientFactory(
      a_2<Set<Interceptor>> interceptorsProvider) {
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor set is read at call time, not at construction, so it reflects whatever the
    // provider returns now.
    return provideDefaultHttpClient(interceptorsProvider.get());
  }

  public static HttpClientsModule_Companion_ProvideDefaultHttpClientFactory create(
      a_2<Set<Interceptor>> interceptorsProvider) {
    return new HttpClientsModule_Companion_ProvideDefaultHttpClientFactory(interceptorsProvider);
  }

  public static OkHttpClient provideDefaultHttpClient(Set<Interceptor> interceptors) {
    return g.a(
        HttpClientsModule.Companion.provideDefaultHttpClient(interceptors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
