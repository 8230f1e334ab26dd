/*
 * Supplies the logging interceptor; it has no dependencies, so one shared factory instance serves
 * all callers.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class InterceptorsModule_Companion_ProvideLoggingInterceptorFactory
    implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    // Each call builds a new HttpLoggingInterceptor through the Companion, since the factory keeps
    // no state.
    return provideLoggingInterceptor();
  }

  public static InterceptorsModule_Companion_ProvideLoggingInterceptorFactory create() {
    // The holder class is initialized on first use, which creates the single instance lazily
    // without locking.
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideLoggingInterceptor() {
    return Preconditions.checkNotNull(
        InterceptorsModule.Companion.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final InterceptorsModule_Companion_ProvideLoggingInterceptorFactory INSTANCE = new InterceptorsModule_Companion_ProvideLoggingInterceptorFactory();
  }
}
