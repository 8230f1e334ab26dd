/*
 * Injects a StartRawPromotionFragment with two Dagger providers. The DispatchingAndroidInjector
 * goes in first, through the DaggerFragment base-class injector, and the ViewModelFactory goes
 * into the fragment's viewModelFactory field second. Neither provider is touched until
 * injectMembers is called.
 */
package eu.eldenia.app.feature.promotions.startraw;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class StartRawPromotionFragment_MembersInjector implements MembersInjector<StartRawPromotionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public StartRawPromotionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StartRawPromotionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new StartRawPromotionFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StartRawPromotionFragment instance) {
    // Each provider's get() runs once per injection, so calling injectMembers twice on the same
    // fragment fetches fresh values.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so a factory the caller already holds can be assigned without an injector. The field
   * is written directly and must not be private.
   */
  public static void injectViewModelFactory(StartRawPromotionFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
