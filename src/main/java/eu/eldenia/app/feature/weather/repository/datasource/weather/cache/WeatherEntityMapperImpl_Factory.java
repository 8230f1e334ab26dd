/*
 * Supplies WeatherEntityMapperImpl objects, which take no dependencies. Because of that, create
 * always hands out one shared factory from a holder class, and each get() builds a fresh mapper.
 */
package eu.eldenia.app.feature.weather.repository.datasource.weather.cache;

import dagger.internal.Factory;

public final class WeatherEntityMapperImpl_Factory implements Factory<WeatherEntityMapperImpl> {
  @Override
  public WeatherEntityMapperImpl get() {
    return newInstance();
  }

  public static WeatherEntityMapperImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static WeatherEntityMapperImpl newInstance() {
    return new WeatherEntityMapperImpl();
  }

  /**
   * Java initialises INSTANCE only when getInstance is first called, and that class initialisation
   * runs once even with concurrent callers.
   */
  public static final class InstanceHolder {
    private static final WeatherEntityMapperImpl_Factory INSTANCE = new WeatherEntityMapperImpl_Factory();

    private InstanceHolder() {}

    public static WeatherEntityMapperImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
