/*
 * Injects a VerifyOrUpdateEmailFragment. The Android injector goes in through
 * DaggerFragment_MembersInjector, and the ViewModelFactory is written straight into the fragment's
 * viewModelFactory field. Both providers are stored at construction and resolved only inside
 * injectMembers.
 */
package eu.eldenia.app.feature.accounts.update.email;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class VerifyOrUpdateEmailFragment_MembersInjector implements MembersInjector<VerifyOrUpdateEmailFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public VerifyOrUpdateEmailFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VerifyOrUpdateEmailFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    // Same as calling the constructor, but the result is typed as MembersInjector so callers
    // depend only on that interface.
    return new VerifyOrUpdateEmailFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * The DaggerFragment_MembersInjector.injectAndroidInjector step runs before the view model
   * factory is assigned. Both providers are asked again on each call, so repeated injection
   * overwrites the field.
   */
  @Override
  public void injectMembers(VerifyOrUpdateEmailFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VerifyOrUpdateEmailFragment instance,
      ViewModelFactory viewModelFactory) {
    // Assigns without any check, so null is stored as is. The static form lets code that already
    // holds a ViewModelFactory set the field without a provider. The field must not be private in
    // the fragment.
    instance.viewModelFactory = viewModelFactory;
  }
}
