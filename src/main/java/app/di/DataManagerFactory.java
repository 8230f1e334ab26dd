/*
 * Dagger factory for LanguageViewModel that combines a CoroutineDispatcher and a
 * LanguageListProvider, fetched from the two providers on each get() call.
 */
package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DataManagerFactory implements dagger.internal.Factory {
  public final javax.inject.Provider dispatcherProvider;

  public final javax.inject.Provider managerProvider;

  public DataManagerFactory(javax.inject.Provider dispatcherProvider,
      javax.inject.Provider managerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.managerProvider = managerProvider;
  }

  public static DataManagerFactory create(javax.inject.Provider dispatcherProvider,
      javax.inject.Provider managerProvider) {
    return new DataManagerFactory(dispatcherProvider, managerProvider);
  }

  public static LanguageViewModel newInstance(CoroutineDispatcher dispatcher,
      LanguageListProvider manager) {
    return new LanguageViewModel(dispatcher, manager);
  }

  @Override
  public LanguageViewModel get() {
    // The dispatcher goes first and the list provider second, matching the constructor; a provider
    // that yields another type throws ClassCastException at its cast.
    return newInstance((CoroutineDispatcher) dispatcherProvider.get(), (LanguageListProvider) managerProvider.get());
  }
}
