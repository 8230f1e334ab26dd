/*
 * Exposes the weather fragment subcomponent's Factory as an AndroidInjector.Factory. That factory
 * creates an injector for a single instance, and the injector's inject method takes an untyped
 * Object because raw types are used.
 */
package eu.eldenia.app.feature.weather.di;

import dagger.android.AndroidInjector;

public abstract class WeatherActivityModule_BindWeatherFragment {
  private WeatherActivityModule_BindWeatherFragment() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      WeatherFragmentSubcomponent.Factory builder);

  public interface WeatherFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
