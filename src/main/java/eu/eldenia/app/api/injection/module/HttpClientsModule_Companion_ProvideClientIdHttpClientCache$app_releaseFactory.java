/*
 * Dagger Factory for the client-id Cache: get() takes a Context from contextProvider and hands it
 * to HttpClientsModule.Companion.provideClientIdHttpClientCache$app_release, which delegates to
 * TritonApiModule. The static method checks the result with Preconditions.checkNotNull, so a null
 * Cache fails with the given message.
 */
package eu.eldenia.app.api.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class HttpClientsModule_Companion_ProvideClientIdHttpClientCache$app_releaseFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  public HttpClientsModule_Companion_ProvideClientIdHttpClientCache$app_releaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // Nothing is cached here, so each get() asks the module again for a Cache.
    return provideClientIdHttpClientCache$app_release(this.contextProvider.get());
  }

  public static HttpClientsModule_Companion_ProvideClientIdHttpClientCache$app_releaseFactory create(Provider<Context> contextProvider) {
    return new HttpClientsModule_Companion_ProvideClientIdHttpClientCache$app_releaseFactory(contextProvider);
  }

  public static Cache provideClientIdHttpClientCache$app_release(Context context) {
    return Preconditions.checkNotNull(HttpClientsModule.Companion.provideClientIdHttpClientCache$app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
