package app.di;

import bt.i0_2;

/**
 * Every get() creates a fresh LanguageViewModel from the dispatcher and the language list
 * provider.
 */
public final class DataManagerFactory implements w7.d_2 {
  public final qp.a_2 dispatcherProvider;

  public final qp.a_2 managerProvider;

  public DataManagerFactory(qp.a_2 dispatcherProvider,
      qp.a_2 managerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.managerProvider = managerProvider;
  }

  public static DataManagerFactory create(qp.a_2 dispatcherProvider,
      qp.a_2 managerProvider) {
    return new DataManagerFactory(dispatcherProvider, managerProvider);
  }

  public static LanguageViewModel newInstance(i0_2 dispatcher,
      LanguageListProvider manager) {
    return new LanguageViewModel(dispatcher, manager);
  }

  @Override
  public LanguageViewModel get() {
    // The casts follow constructor order, so swapping the two providers fails with
    // ClassCastException.
    return newInstance((i0_2) dispatcherProvider.get(), (LanguageListProvider) managerProvider.get());
  }
}
