/*
 * Completes an UpdateEmailFragment by setting its Android injector through
 * DaggerFragment_MembersInjector and its viewModelFactory field. Both values come from providers
 * held since construction. create and the constructor are interchangeable ways to build this
 * injector.
 */
package eu.eldenia.app.feature.accounts.update.email;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class UpdateEmailFragment_MembersInjector implements MembersInjector<UpdateEmailFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * The provider is held rather than resolved at construction, so the ViewModelFactory is obtained
   * only when injectMembers runs.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public UpdateEmailFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UpdateEmailFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new UpdateEmailFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * The DaggerFragment_MembersInjector.injectAndroidInjector step always runs before
   * viewModelFactory is set. A second call on the same fragment overwrites the field with a new
   * lookup.
   */
  @Override
  public void injectMembers(UpdateEmailFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(UpdateEmailFragment instance,
      ViewModelFactory viewModelFactory) {
    // Writes the field with no check, so a null factory is stored as is. The field must be
    // reachable from this class, which shares the fragment's package. The static form lets a
    // caller that already holds a factory set it without a provider.
    instance.viewModelFactory = viewModelFactory;
  }
}
