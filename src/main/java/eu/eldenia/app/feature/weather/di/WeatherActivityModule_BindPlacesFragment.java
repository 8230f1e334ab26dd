/*
 * Declares a subcomponent whose Factory builds an AndroidInjector for one fragment instance. It
 * also declares an abstract method that exposes that Factory as a plain AndroidInjector.Factory.
 */
package eu.eldenia.app.feature.weather.di;

import dagger.android.AndroidInjector;

public abstract class WeatherActivityModule_BindPlacesFragment {
  private WeatherActivityModule_BindPlacesFragment() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      PlacesFragmentSubcomponent.Factory builder);

  public interface PlacesFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
