/*
 * Creates LanguageListProvider objects from a Context, a LocaleHelper and a CoroutineDispatcher.
 * The providers are stored unresolved and read only inside get, which fetches all three in
 * declaration order and delegates to newInstance. Each get returns a new LanguageListProvider.
 */
package app.auth2;

import android.content.Context;
import app.location2.LocaleHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ContextTripleFactory implements Factory<LanguageListProvider> {
  public final Provider<Context> firstProvider;
  public final Provider<LocaleHelper> secondProvider;
  /**
   * Supplies the dispatcher passed on as ioDispatcher; which dispatcher it yields depends on its
   * binding.
   */
  public final Provider<CoroutineDispatcher> thirdProvider;

  public ContextTripleFactory(
      Provider<Context> firstProvider,
      Provider<LocaleHelper> secondProvider,
      Provider<CoroutineDispatcher> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public LanguageListProvider get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static ContextTripleFactory create(
      Provider<Context> firstProvider,
      Provider<LocaleHelper> secondProvider,
      Provider<CoroutineDispatcher> thirdProvider) {
    return new ContextTripleFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Public so callers already holding the three values can skip the providers.
   */
  public static LanguageListProvider newInstance(
      Context context, LocaleHelper localeHelper, CoroutineDispatcher ioDispatcher) {
    return new LanguageListProvider(context, localeHelper, ioDispatcher);
  }
}
