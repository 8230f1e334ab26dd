/*
 * Supplies an okhttp3.Cache built from an Android Context: get() resolves the context and passes
 * it to HttpClientsModule.provideClientIdHttpClientCache$app_release, rejecting a null result.
 */
package eu.eldenia.app.api.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class HttpClientsModule_ProvideClientIdHttpClientCache$app_releaseFactory
    implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  public HttpClientsModule_ProvideClientIdHttpClientCache$app_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // The module method runs again on each get(); whether two calls share cache storage is decided
    // by that method, not by this class.
    return provideClientIdHttpClientCache$app_release(contextProvider.get());
  }

  public static HttpClientsModule_ProvideClientIdHttpClientCache$app_releaseFactory create(
      Provider<Context> contextProvider) {
    return new HttpClientsModule_ProvideClientIdHttpClientCache$app_releaseFactory(contextProvider);
  }

  public static Cache provideClientIdHttpClientCache$app_release(Context context) {
    // A null from the module method fails fast with the message below.
    return Preconditions.checkNotNull(
        HttpClientsModule.provideClientIdHttpClientCache$app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
