/*
 * A Dagger factory for GpsSource that returns the registry from RegistryHolder.Companion. Its
 * single shared instance is created when InstanceHolder is first used. Preconditions throws a
 * NullPointerException if the registry is null.
 */
package app.provider;

import app.gps.GpsSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceProvider implements Factory<GpsSource> {

  @Override
  public GpsSource get() {
    return ServiceProvider.getService();
  }

  public static ServiceProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public abstract static class InstanceHolder {

    public static final ServiceProvider INSTANCE = new ServiceProvider();

    public static ServiceProvider getInstance() {
      return INSTANCE;
    }
  }

  public static GpsSource getService() {
    return Preconditions.checkNotNullFromProvides(RegistryHolder.Companion.getRegistry());
  }
}
