/*
 * Creates LanguagesFetcher objects from an Android Context and a LocaleHelper. get resolves the
 * Context provider before the LocaleHelper provider, then delegates to newInstance, which
 * constructs a new fetcher.
 */
package app.auth2;

import android.content.Context;
import app.location2.LocaleHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextPairFactory implements Factory<LanguagesFetcher> {
  public final Provider<Context> firstProvider;
  public final Provider<LocaleHelper> secondProvider;

  public ContextPairFactory(
      Provider<Context> firstProvider, Provider<LocaleHelper> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public LanguagesFetcher get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static ContextPairFactory create(
      Provider<Context> firstProvider, Provider<LocaleHelper> secondProvider) {
    return new ContextPairFactory(firstProvider, secondProvider);
  }

  /**
   * Argument order matches the LanguagesFetcher constructor: Context first, then LocaleHelper.
   */
  public static LanguagesFetcher newInstance(Context context, LocaleHelper localeHelper) {
    return new LanguagesFetcher(context, localeHelper);
  }
}
