/*
 * Fills the injected fields of a ChirpFwPromotionFragment from two providers that are stored at
 * construction and queried only when injectMembers runs. The Android injector is handed to the
 * DaggerFragment injector helper, and the ViewModelFactory is written straight into the fragment's
 * viewModelFactory field, so that field must stay visible from this package.
 */
package eu.eldenia.app.feature.promotions.chirpfw;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class ChirpFwPromotionFragment_MembersInjector implements MembersInjector<ChirpFwPromotionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ChirpFwPromotionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChirpFwPromotionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ChirpFwPromotionFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChirpFwPromotionFragment instance) {
    // The Android injector is set before the view-model factory, and each provider's get() is
    // called once per injection.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so it can set the field on a fragment without a whole injector instance.
   */
  public static void injectViewModelFactory(ChirpFwPromotionFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
