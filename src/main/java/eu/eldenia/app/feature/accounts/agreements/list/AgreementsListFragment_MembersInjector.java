/*
 * Fills in an AgreementsListFragment after the fragment exists. It hands the fragment an Android
 * injector through DaggerFragment_MembersInjector, then assigns its viewModelFactory field
 * directly.
 */
package eu.eldenia.app.feature.accounts.agreements.list;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class AgreementsListFragment_MembersInjector implements MembersInjector<AgreementsListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AgreementsListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AgreementsListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AgreementsListFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AgreementsListFragment instance) {
    // The Android injector is set before the view model factory. Both providers are asked again on
    // each injectMembers call, so a repeated injection overwrites the earlier values.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AgreementsListFragment instance,
      ViewModelFactory viewModelFactory) {
    // This is a plain field write with no check, so viewModelFactory must not be private in
    // AgreementsListFragment. A null argument is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
