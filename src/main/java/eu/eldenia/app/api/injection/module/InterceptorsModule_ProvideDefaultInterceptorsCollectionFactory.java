/*
 * Supplies the default interceptor set by resolving three interceptor providers and passing them
 * to the static InterceptorsModule.provideDefaultInterceptorsCollection, which forwards to the
 * Companion. The authorized and client-id sets are copied from the resulting set.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class InterceptorsModule_ProvideDefaultInterceptorsCollectionFactory
    implements Factory<Set<Interceptor>> {
  /**
   * Holds one provider per qualified binding (default headers, response code, logging); arguments
   * are passed by position, so the constructor order must match the module method's parameter
   * order.
   */
  private final Provider<Interceptor> defaultInterceptorProvider;

  private final Provider<Interceptor> responseCodeInterceptorProvider;

  private final Provider<Interceptor> loggingInterceptorProvider;

  public InterceptorsModule_ProvideDefaultInterceptorsCollectionFactory(
      Provider<Interceptor> defaultInterceptorProvider,
      Provider<Interceptor> responseCodeInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider) {
    this.defaultInterceptorProvider = defaultInterceptorProvider;
    this.responseCodeInterceptorProvider = responseCodeInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public Set<Interceptor> get() {
    // The resolution order here fixes the iteration order of the returned set: default headers,
    // then response code, then logging.
    return provideDefaultInterceptorsCollection(defaultInterceptorProvider.get(), responseCodeInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  public static InterceptorsModule_ProvideDefaultInterceptorsCollectionFactory create(
      Provider<Interceptor> defaultInterceptorProvider,
      Provider<Interceptor> responseCodeInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider) {
    return new InterceptorsModule_ProvideDefaultInterceptorsCollectionFactory(defaultInterceptorProvider, responseCodeInterceptorProvider, loggingInterceptorProvider);
  }

  public static Set<Interceptor> provideDefaultInterceptorsCollection(Interceptor defaultInterceptor,
      Interceptor responseCodeInterceptor, Interceptor loggingInterceptor) {
    // A null from the module method fails here with the message below.
    return Preconditions.checkNotNull(
        InterceptorsModule.provideDefaultInterceptorsCollection(defaultInterceptor, responseCodeInterceptor, loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
