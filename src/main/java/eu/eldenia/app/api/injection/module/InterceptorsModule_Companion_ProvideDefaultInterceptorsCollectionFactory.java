/*
 * Supplies the default interceptor set from three separate interceptor providers, passing them to
 * InterceptorsModule.Companion.provideDefaultInterceptorsCollection. The authorized and client-id
 * collections copy and extend this set, so its order carries through to them.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class InterceptorsModule_Companion_ProvideDefaultInterceptorsCollectionFactory
    implements Factory<Set<Interceptor>> {
  /**
   * The three providers stay separate because each serves a different qualified binding: default
   * headers, response code and logging.
   */
  private final Provider<Interceptor> defaultInterceptorProvider;

  private final Provider<Interceptor> responseCodeInterceptorProvider;

  private final Provider<Interceptor> loggingInterceptorProvider;

  public InterceptorsModule_Companion_ProvideDefaultInterceptorsCollectionFactory(
      Provider<Interceptor> defaultInterceptorProvider,
      Provider<Interceptor> responseCodeInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider) {
    this.defaultInterceptorProvider = defaultInterceptorProvider;
    this.responseCodeInterceptorProvider = responseCodeInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public Set<Interceptor> get() {
    // Arguments are resolved in this order, and that order fixes the set's iteration order; a new
    // set is built on every call.
    return provideDefaultInterceptorsCollection(defaultInterceptorProvider.get(), responseCodeInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  public static InterceptorsModule_Companion_ProvideDefaultInterceptorsCollectionFactory create(
      Provider<Interceptor> defaultInterceptorProvider,
      Provider<Interceptor> responseCodeInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider) {
    return new InterceptorsModule_Companion_ProvideDefaultInterceptorsCollectionFactory(defaultInterceptorProvider, responseCodeInterceptorProvider, loggingInterceptorProvider);
  }

  public static Set<Interceptor> provideDefaultInterceptorsCollection(Interceptor defaultInterceptor,
      Interceptor responseCodeInterceptor, Interceptor loggingInterceptor) {
    // A null set fails fast with the message below; if two providers return the same instance, the
    // set holds fewer members.
    return Preconditions.checkNotNull(
        InterceptorsModule.Companion.provideDefaultInterceptorsCollection(defaultInterceptor, responseCodeInterceptor, loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
