/*
 * Sets the injectable fields of a DistanceToSonarPromotionFragment from two Dagger providers.
 * injectMembers first gives the fragment a DispatchingAndroidInjector through the DaggerFragment
 * base-class injector. It then stores a ViewModelFactory in the fragment's viewModelFactory field.
 */
package eu.eldenia.app.feature.promotions.distancetosonar.presentation;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class DistanceToSonarPromotionFragment_MembersInjector implements MembersInjector<DistanceToSonarPromotionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public DistanceToSonarPromotionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DistanceToSonarPromotionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new DistanceToSonarPromotionFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DistanceToSonarPromotionFragment instance) {
    // Both providers are resolved here, at injection time, and not when the injector is
    // constructed, so each injection reads whatever the providers return at that moment.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Being static, this can set the factory on a fragment without an injector instance. It writes
   * the field directly, so the field must be reachable from this package.
   */
  public static void injectViewModelFactory(DistanceToSonarPromotionFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
