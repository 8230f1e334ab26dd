/*
 * Dagger factory that produces ValroVanItemMapper objects from a CoordinateFormatter provider;
 * create stores the provider, and get obtains a formatter from it and builds through newInstance.
 */
package app.location;

import app.location2.CoordinateFormatter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocationCacheFactory implements Factory<ValroVanItemMapper> {
  public final Provider<CoordinateFormatter> delegate;

  public LocationCacheFactory(Provider<CoordinateFormatter> delegate) {
    this.delegate = delegate;
  }

  public static LocationCacheFactory create(Provider<CoordinateFormatter> delegate) {
    return new LocationCacheFactory(delegate);
  }

  /**
   * Builds a mapper from a formatter that is already resolved, for callers that bypass the
   * provider.
   */
  public static ValroVanItemMapper newInstance(CoordinateFormatter delegate) {
    return new ValroVanItemMapper(delegate);
  }

  /**
   * Each call fetches a formatter from the provider and constructs a new ValroVanItemMapper.
   */
  @Override
  public ValroVanItemMapper get() {
    return newInstance(delegate.get());
  }
}
