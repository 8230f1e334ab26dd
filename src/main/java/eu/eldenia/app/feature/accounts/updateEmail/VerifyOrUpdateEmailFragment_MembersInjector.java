/*
 * Fills the injectable fields of an existing VerifyOrUpdateEmailFragment. injectMembers first sets
 * the Android injector through the base DaggerFragment injector, then the view-model factory,
 * taking one value from each provider per call. The static injectViewModelFactory writes the
 * public field directly, and the fragment's lazy view model later reads its factory from that
 * field.
 */
package eu.eldenia.app.feature.accounts.updateEmail;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import viewmodel.ViewModelFactory;

import javax.inject.Provider;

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
    return new VerifyOrUpdateEmailFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VerifyOrUpdateEmailFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Must run before the fragment first reads its view model, or the factory producer returns
    // null.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VerifyOrUpdateEmailFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
