/*
 * Provides an OkHttp Cache by handing the Context from its provider to
 * TritonApiModule.Companion.provideClientIdHttpClientCache$app_release and passing the result
 * through Dagger's null check. The Context is fetched on each get(). The module method alone
 * decides whether a new Cache is made per call.
 */
package eu.eldenia.app.feature.triton.injection;

import android.content.Context;

import okhttp3.Cache;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TritonApiModule_Companion_ProvideClientIdHttpClientCache$app_releaseFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  public TritonApiModule_Companion_ProvideClientIdHttpClientCache$app_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideClientIdHttpClientCache$app_release(contextProvider.get());
  }

  public static TritonApiModule_Companion_ProvideClientIdHttpClientCache$app_releaseFactory create(
      Provider<Context> contextProvider) {
    return new TritonApiModule_Companion_ProvideClientIdHttpClientCache$app_releaseFactory(contextProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module method returns null, so
   * callers never receive a null Cache.
   */
  public static Cache provideClientIdHttpClientCache$app_release(Context context) {
    return Preconditions.checkNotNullFromProvides(TritonApiModule.Companion.provideClientIdHttpClientCache$app_release(context));
  }
}
