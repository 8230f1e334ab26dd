/*
 * Fills the injectable fields of a WeatherFragment. injectMembers first sets the dispatching
 * Android injector through DaggerFragment_MembersInjector, then assigns the view-model factory and
 * the rotated drawable builder. Each call pulls fresh values from the three providers, and the
 * static inject methods let a single field be set on its own.
 */
package eu.eldenia.app.feature.weather.forecast;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import eu.eldenia.app.feature.weather.forecast.customview.RotatedDrawableBuilder;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class WeatherFragment_MembersInjector implements MembersInjector<WeatherFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<RotatedDrawableBuilder> rotatedDrawableBuilderProvider;

  public WeatherFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RotatedDrawableBuilder> rotatedDrawableBuilderProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.rotatedDrawableBuilderProvider = rotatedDrawableBuilderProvider;
  }

  public static MembersInjector<WeatherFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RotatedDrawableBuilder> rotatedDrawableBuilderProvider) {
    return new WeatherFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, rotatedDrawableBuilderProvider);
  }

  @Override
  public void injectMembers(WeatherFragment instance) {
    // The base DaggerFragment field is set before the fragment's own fields, so superclass members
    // are injected first.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRotatedDrawableBuilder(instance, rotatedDrawableBuilderProvider.get());
  }

  /**
   * Writes the field directly, so WeatherFragment.rotatedDrawableBuilder must be visible from this
   * package and not private.
   */
  public static void injectRotatedDrawableBuilder(WeatherFragment instance,
      RotatedDrawableBuilder rotatedDrawableBuilder) {
    instance.rotatedDrawableBuilder = rotatedDrawableBuilder;
  }

  /**
   * Assigns viewModelFactory the same direct way; no check is made, so a null argument is stored
   * as is.
   */
  public static void injectViewModelFactory(WeatherFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
