/*
 * Fills the injected fields of a LakeCardFragment: first the dispatching Android injector through
 * dagger.android's DaggerFragment injector helper, then the ViewModelFactory field directly. Both
 * values are pulled from their providers each time injectMembers runs. The Object overload only
 * casts and forwards to the typed one, and create just pairs the two providers.
 */
package eu.eldenia.app.feature.lakecard.presentation.card;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import viewmodel.ViewModelFactory;

import dagger.MembersInjector;

public final class LakeCardFragment_MembersInjector implements MembersInjector {
  private final javax.inject.Provider androidInjectorProvider;

  private final javax.inject.Provider viewModelFactoryProvider;

  public LakeCardFragment_MembersInjector(
      javax.inject.Provider androidInjectorProvider,
      javax.inject.Provider viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider androidInjectorProvider,
      javax.inject.Provider viewModelFactoryProvider) {
    return new LakeCardFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  public void injectMembers(Object instance) {
    // Any argument that is not a LakeCardFragment throws ClassCastException here.
    injectMembers((LakeCardFragment) instance);
  }

  public void injectMembers(LakeCardFragment instance) {
    // Sets the androidInjector field inherited from DaggerFragment before the fragment's own
    // viewModelFactory field.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, (DispatchingAndroidInjector) androidInjectorProvider.get());
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LakeCardFragment instance,
      ViewModelFactory viewModelFactory) {
    // This is a direct field write from the same package, so viewModelFactory in LakeCardFragment
    // cannot be private; making it private would break this assignment.
    instance.viewModelFactory = viewModelFactory;
  }
}
