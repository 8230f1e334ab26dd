/*
 * Couples a subcomponent for the weather navigation fragment with an abstract method that binds
 * its Factory as AndroidInjector.Factory.
 */
package eu.eldenia.app.feature.weather.di;

import dagger.android.AndroidInjector;

public abstract class WeatherActivityModule_BindWeatherNavigationFragment {
  /**
   * The private constructor keeps this abstract holder from being instantiated from outside; it
   * only carries the binding and subcomponent declarations.
   */
  private WeatherActivityModule_BindWeatherNavigationFragment() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      WeatherNavigationFragmentSubcomponent.Factory builder);

  public interface WeatherNavigationFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
