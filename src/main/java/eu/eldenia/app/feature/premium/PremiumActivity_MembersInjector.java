/*
 * Dagger members injector for PremiumActivity: it fills the base activity's Android injector and
 * the activity's viewModelFactory field from their providers. It has to run before PremiumActivity
 * reads its view model, because the view model's factory comes from that field.
 */
package eu.eldenia.app.feature.premium;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import eu.eldenia.app.utils.base.BaseActivityInjection;
import eu.eldenia.app.utils.viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class PremiumActivity_MembersInjector implements MembersInjector<PremiumActivity> {
  /**
   * Supplies the DispatchingAndroidInjector handed to BaseActivityInjection.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PremiumActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PremiumActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PremiumActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PremiumActivity instance) {
    // The base-class injector is set first, then viewModelFactory; both values come from their
    // providers on every injectMembers call.
    BaseActivityInjection.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PremiumActivity instance,
      ViewModelFactory viewModelFactory) {
    // Assigns the field directly, so viewModelFactory must stay visible to this class.
    instance.viewModelFactory = viewModelFactory;
  }
}
