/*
 * Supplies the client-id interceptor set through the static
 * InterceptorsModule.provideClientIdInterceptorsCollection, which forwards to the Companion
 * method; the client-id interceptor leads the result, followed by the authorized set's members.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class InterceptorsModule_ProvideClientIdInterceptorsCollectionFactory
    implements Factory<Set<Interceptor>> {
  /**
   * Should yield the authorized collection, which is itself built on the default one.
   */
  private final Provider<Set<Interceptor>> interceptorsProvider;

  private final Provider<Interceptor> interceptorProvider;

  public InterceptorsModule_ProvideClientIdInterceptorsCollectionFactory(
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Interceptor> interceptorProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Set<Interceptor> get() {
    // Both providers are queried on every call and a new set is returned; a client-id interceptor
    // already in the input set appears once, at the front.
    return provideClientIdInterceptorsCollection(interceptorsProvider.get(), interceptorProvider.get());
  }

  public static InterceptorsModule_ProvideClientIdInterceptorsCollectionFactory create(
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Interceptor> interceptorProvider) {
    return new InterceptorsModule_ProvideClientIdInterceptorsCollectionFactory(interceptorsProvider, interceptorProvider);
  }

  public static Set<Interceptor> provideClientIdInterceptorsCollection(Set<Interceptor> interceptors,
      Interceptor interceptor) {
    // Turns a null result into a failure with the message below.
    return Preconditions.checkNotNull(
        InterceptorsModule.provideClientIdInterceptorsCollection(interceptors, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
