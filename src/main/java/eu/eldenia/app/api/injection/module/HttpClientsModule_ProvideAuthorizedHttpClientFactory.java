/*
 * Supplies an OkHttpClient for authorized calls: get() takes the interceptor set from its provider
 * and hands it to the static HttpClientsModule.provideAuthorizedHttpClient, and the result is
 * null-checked.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClientsModule_ProvideAuthorizedHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Set<Interceptor>> interceptorsProvider;

  public HttpClientsModule_ProvideAuthorizedHttpClientFactory(
      Provider<Set<Interceptor>> interceptorsProvider) {
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // Resolves the interceptor set again and calls the module method on every call; no client is
    // cached here.
    return provideAuthorizedHttpClient(interceptorsProvider.get());
  }

  public static HttpClientsModule_ProvideAuthorizedHttpClientFactory create(
      Provider<Set<Interceptor>> interceptorsProvider) {
    return new HttpClientsModule_ProvideAuthorizedHttpClientFactory(interceptorsProvider);
  }

  public static OkHttpClient provideAuthorizedHttpClient(Set<Interceptor> interceptors) {
    // Turns a null from the module method into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        HttpClientsModule.provideAuthorizedHttpClient(interceptors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
