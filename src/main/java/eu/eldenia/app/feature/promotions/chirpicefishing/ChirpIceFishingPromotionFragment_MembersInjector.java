/*
 * Fills the injected fields of a ChirpIceFishingPromotionFragment from two providers that are
 * stored at construction and asked for values only when injectMembers runs. The Android injector
 * goes through the DaggerFragment injector helper, and the ViewModelFactory is assigned directly
 * to the fragment's viewModelFactory field, so that field must stay reachable from this package.
 */
package eu.eldenia.app.feature.promotions.chirpicefishing;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class ChirpIceFishingPromotionFragment_MembersInjector implements MembersInjector<ChirpIceFishingPromotionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ChirpIceFishingPromotionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChirpIceFishingPromotionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ChirpIceFishingPromotionFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChirpIceFishingPromotionFragment instance) {
    // The Android injector is set before the view-model factory, and each provider's get() is
    // called once per injection.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so a single field can be set without building an injector.
   */
  public static void injectViewModelFactory(ChirpIceFishingPromotionFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
