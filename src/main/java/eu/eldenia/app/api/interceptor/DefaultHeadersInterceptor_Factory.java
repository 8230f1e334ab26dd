/*
 * Dagger factory that produces a new DefaultHeadersInterceptor on each get call from the
 * AndroidUtils its provider yields.
 */
package eu.eldenia.app.api.interceptor;

import dagger.internal.Factory;

import eu.eldenia.app.utils.AndroidUtils;

import javax.inject.Provider;

public final class DefaultHeadersInterceptor_Factory implements Factory<DefaultHeadersInterceptor> {
  private final Provider<AndroidUtils> androidUtilsProvider;

  public DefaultHeadersInterceptor_Factory(Provider<AndroidUtils> androidUtilsProvider) {
    this.androidUtilsProvider = androidUtilsProvider;
  }

  @Override
  public DefaultHeadersInterceptor get() {
    // The interceptor's constructor reads the Android version, so that read happens at each get
    // and not when the factory is created.
    return newInstance(androidUtilsProvider.get());
  }

  public static DefaultHeadersInterceptor_Factory create(
      Provider<AndroidUtils> androidUtilsProvider) {
    return new DefaultHeadersInterceptor_Factory(androidUtilsProvider);
  }

  public static DefaultHeadersInterceptor newInstance(AndroidUtils androidUtils) {
    return new DefaultHeadersInterceptor(androidUtils);
  }
}
