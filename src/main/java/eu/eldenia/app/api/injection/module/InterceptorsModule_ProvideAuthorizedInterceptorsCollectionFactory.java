/*
 * Supplies the authorized interceptor set through the static
 * InterceptorsModule.provideAuthorizedInterceptorsCollection. That method only forwards to the
 * Companion, so results match the Companion factory for the same inputs.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class InterceptorsModule_ProvideAuthorizedInterceptorsCollectionFactory
    implements Factory<Set<Interceptor>> {
  /**
   * Should yield the default collection, which is copied into the result and not changed.
   */
  private final Provider<Set<Interceptor>> interceptorsProvider;

  private final Provider<Interceptor> interceptorProvider;

  public InterceptorsModule_ProvideAuthorizedInterceptorsCollectionFactory(
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Interceptor> interceptorProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Set<Interceptor> get() {
    // Resolves the set first, then the authorization interceptor, and builds a new combined set on
    // each call: defaults {D, R, L} with A give {A, D, R, L}.
    return provideAuthorizedInterceptorsCollection(interceptorsProvider.get(), interceptorProvider.get());
  }

  public static InterceptorsModule_ProvideAuthorizedInterceptorsCollectionFactory create(
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Interceptor> interceptorProvider) {
    return new InterceptorsModule_ProvideAuthorizedInterceptorsCollectionFactory(interceptorsProvider, interceptorProvider);
  }

  public static Set<Interceptor> provideAuthorizedInterceptorsCollection(
      Set<Interceptor> interceptors, Interceptor interceptor) {
    // A null from the module method fails with the message below.
    return Preconditions.checkNotNull(
        InterceptorsModule.provideAuthorizedInterceptorsCollection(interceptors, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
