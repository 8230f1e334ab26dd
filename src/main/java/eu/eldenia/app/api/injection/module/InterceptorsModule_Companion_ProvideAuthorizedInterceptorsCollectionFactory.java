/*
 * Supplies the authorized interceptor set. get() resolves the default set and the authorization
 * interceptor from two providers and passes them to
 * InterceptorsModule.Companion.provideAuthorizedInterceptorsCollection, which returns a new set
 * with the authorization interceptor first.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class InterceptorsModule_Companion_ProvideAuthorizedInterceptorsCollectionFactory
    implements Factory<Set<Interceptor>> {
  /**
   * Should yield the default collection; the Companion method copies from it and leaves it
   * unchanged.
   */
  private final Provider<Set<Interceptor>> interceptorsProvider;

  private final Provider<Interceptor> interceptorProvider;

  public InterceptorsModule_Companion_ProvideAuthorizedInterceptorsCollectionFactory(
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Interceptor> interceptorProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Set<Interceptor> get() {
    // The set is resolved before the single interceptor, and a new combined set is built on every
    // call.
    return provideAuthorizedInterceptorsCollection(interceptorsProvider.get(), interceptorProvider.get());
  }

  public static InterceptorsModule_Companion_ProvideAuthorizedInterceptorsCollectionFactory create(
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Interceptor> interceptorProvider) {
    return new InterceptorsModule_Companion_ProvideAuthorizedInterceptorsCollectionFactory(interceptorsProvider, interceptorProvider);
  }

  public static Set<Interceptor> provideAuthorizedInterceptorsCollection(
      Set<Interceptor> interceptors, Interceptor interceptor) {
    // A null from the Companion method would fail here with the message below; the Companion
    // method shown always returns a new set.
    return Preconditions.checkNotNull(
        InterceptorsModule.Companion.provideAuthorizedInterceptorsCollection(interceptors, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
