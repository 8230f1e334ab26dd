/*
 * Dagger factory for DistanceItemMapper: it keeps a CoordinateFormatter provider and, on each get,
 * pulls a formatter and hands it to newInstance.
 */
package app.location;

import app.location2.CoordinateFormatter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocationTrackerFactory implements Factory<DistanceItemMapper> {
  public final Provider<CoordinateFormatter> delegate;

  public LocationTrackerFactory(Provider<CoordinateFormatter> delegate) {
    this.delegate = delegate;
  }

  public static LocationTrackerFactory create(Provider<CoordinateFormatter> delegate) {
    return new LocationTrackerFactory(delegate);
  }

  public static DistanceItemMapper newInstance(CoordinateFormatter delegate) {
    return new DistanceItemMapper(delegate);
  }

  @Override
  public DistanceItemMapper get() {
    // No caching here: every call yields a separate mapper.
    return newInstance(delegate.get());
  }
}
