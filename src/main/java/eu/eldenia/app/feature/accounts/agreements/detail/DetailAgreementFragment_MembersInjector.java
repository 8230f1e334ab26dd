/*
 * Fills the injectable fields of a DetailAgreementFragment after it has been created. The Android
 * injector goes to the field of the dagger.android base fragment, then the ViewModelFactory is
 * written straight into the fragment's viewModelFactory field. Both values are fetched from their
 * providers when injectMembers runs, not when this injector is built.
 */
package eu.eldenia.app.feature.accounts.agreements.detail;

import agreement.detail.DetailAgreementFragment;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

import dagger.MembersInjector;

public final class DetailAgreementFragment_MembersInjector implements MembersInjector<DetailAgreementFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public DetailAgreementFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DetailAgreementFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new DetailAgreementFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DetailAgreementFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly rather than through a setter, so the fragment's viewModelFactory
   * field must be visible from this package.
   */
  public static void injectViewModelFactory(DetailAgreementFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
