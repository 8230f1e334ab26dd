/*
 * Fills the injectable fields of the promo fragment after it has been constructed. injectMembers
 * first hands over the Android injector through the shared fragment injector, then sets the view
 * model factory.
 */
package eu.eldenia.app.feature.premium.promo;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import eu.eldenia.app.utils.ui.ViewModelFactory;

import javax.inject.Provider;

public final class PremiumPromoFragment_MembersInjector implements MembersInjector<PremiumPromoFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PremiumPromoFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PremiumPromoFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PremiumPromoFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PremiumPromoFragment instance) {
    // The base fragment's injector field is filled before this fragment's own field, matching the
    // order of the class hierarchy.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PremiumPromoFragment instance,
      ViewModelFactory viewModelFactory) {
    // Writes the public field directly, which is what makes the fragment's lazily read factory
    // available.
    instance.viewModelFactory = viewModelFactory;
  }
}
