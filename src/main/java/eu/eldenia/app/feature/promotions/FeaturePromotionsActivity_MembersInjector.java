/*
 * Fills the two injectable fields of a FeaturePromotionsActivity. injectMembers reads both
 * providers when called, then sets the Android injector through BaseActivityInjector first and the
 * ViewModelFactory second. injectViewModelFactory is also exposed statically for callers that
 * already hold a factory.
 */
package eu.eldenia.app.feature.promotions;

import core.injection.BaseActivityInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

public final class FeaturePromotionsActivity_MembersInjector implements MembersInjector<FeaturePromotionsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public FeaturePromotionsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(FeaturePromotionsActivity instance) {
    // The injector field is written by BaseActivityInjector's helper rather than here, so this
    // class depends on that helper accepting this activity type.
    BaseActivityInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<FeaturePromotionsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new FeaturePromotionsActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(FeaturePromotionsActivity instance,
      ViewModelFactory viewModelFactory) {
    // This is a plain field assignment, so viewModelFactory must not be private; a null argument
    // is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
