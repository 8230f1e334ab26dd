/*
 * Supplies the client-id interceptor set. get() resolves the authorized set and the client-id
 * interceptor and passes them to
 * InterceptorsModule.Companion.provideClientIdInterceptorsCollection, which returns a new set led
 * by the client-id interceptor and followed by the authorized set's members.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class InterceptorsModule_Companion_ProvideClientIdInterceptorsCollectionFactory
    implements Factory<Set<Interceptor>> {
  /**
   * Should yield the authorized collection, so the result sits on top of both earlier layers.
   */
  private final Provider<Set<Interceptor>> interceptorsProvider;

  private final Provider<Interceptor> interceptorProvider;

  public InterceptorsModule_Companion_ProvideClientIdInterceptorsCollectionFactory(
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Interceptor> interceptorProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Set<Interceptor> get() {
    // A new set is built on each call; authorized {A, D, R, L} with client-id C gives {C, A, D, R,
    // L}.
    return provideClientIdInterceptorsCollection(interceptorsProvider.get(), interceptorProvider.get());
  }

  public static InterceptorsModule_Companion_ProvideClientIdInterceptorsCollectionFactory create(
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Interceptor> interceptorProvider) {
    return new InterceptorsModule_Companion_ProvideClientIdInterceptorsCollectionFactory(interceptorsProvider, interceptorProvider);
  }

  public static Set<Interceptor> provideClientIdInterceptorsCollection(Set<Interceptor> interceptors,
      Interceptor interceptor) {
    // Rejects a null result with the message below.
    return Preconditions.checkNotNull(
        InterceptorsModule.Companion.provideClientIdInterceptorsCollection(interceptors, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
