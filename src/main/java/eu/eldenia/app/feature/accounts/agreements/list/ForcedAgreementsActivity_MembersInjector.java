/*
 * Sets the two injectable fields of a ForcedAgreementsActivity.
 * ActivityInjector.injectAndroidInjector receives the dispatching injector, then the
 * ViewModelFactory is stored in the activity's viewModelFactory field. The shape matches the
 * agreement-detail fragment injector, except that the activity's own helper takes the Android
 * injector.
 */
package eu.eldenia.app.feature.accounts.agreements.list;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import injection.ActivityInjector;

import viewmodel.ViewModelFactory;

import dagger.MembersInjector;

public final class ForcedAgreementsActivity_MembersInjector implements MembersInjector<ForcedAgreementsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ForcedAgreementsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ForcedAgreementsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ForcedAgreementsActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ForcedAgreementsActivity instance) {
    // Both providers are queried each time injectMembers runs, in this order.
    ActivityInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so the activity must keep viewModelFactory non-private for this
   * package to reach it.
   */
  public static void injectViewModelFactory(ForcedAgreementsActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
