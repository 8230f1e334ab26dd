/*
 * Fills PremiumActiveFragment's injected fields: first the Android injector of its base class,
 * then the view model factory. Each value is taken from its provider at the moment injectMembers
 * runs. This must run before the fragment first reads its view model. The static
 * injectViewModelFactory writes the public field directly, so it skips the setter's null check.
 */
package eu.eldenia.app.feature.premium.active;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import eu.eldenia.app.utils.base.ViewModelFactory;

import javax.inject.Provider;

public final class PremiumActiveFragment_MembersInjector implements MembersInjector<PremiumActiveFragment> {
   private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
   private final Provider<ViewModelFactory> viewModelFactoryProvider;

   public PremiumActiveFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
      this.androidInjectorProvider = androidInjectorProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static MembersInjector<PremiumActiveFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
      return new PremiumActiveFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
   }

   public void injectMembers(PremiumActiveFragment fragment) {
      // The base class's injector is set first, then this fragment's own field, matching the order
      // from superclass to subclass.
      DaggerFragment_MembersInjector.injectAndroidInjector(fragment, (DispatchingAndroidInjector)this.androidInjectorProvider.get());
      injectViewModelFactory(fragment, (ViewModelFactory)this.viewModelFactoryProvider.get());
   }

   public static void injectViewModelFactory(PremiumActiveFragment fragment, ViewModelFactory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }
}
