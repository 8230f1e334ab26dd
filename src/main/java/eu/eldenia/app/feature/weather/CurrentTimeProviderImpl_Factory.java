/*
 * Supplies CurrentTimeProviderImpl objects to Dagger through a stateless shared factory: create
 * returns the one shared factory, and each get call builds a new CurrentTimeProviderImpl via its
 * no-argument constructor.
 */
package eu.eldenia.app.feature.weather;

import dagger.internal.Factory;

public final class CurrentTimeProviderImpl_Factory implements Factory<CurrentTimeProviderImpl> {
  @Override
  public CurrentTimeProviderImpl get() {
    return newInstance();
  }

  public static CurrentTimeProviderImpl_Factory create() {
    return InstanceHolder.instance();
  }

  public static CurrentTimeProviderImpl newInstance() {
    return new CurrentTimeProviderImpl();
  }

  public static final class InstanceHolder {
    /**
     * Kept in a nested holder class so it is built only on first use.
     */
    private static final CurrentTimeProviderImpl_Factory INSTANCE = new CurrentTimeProviderImpl_Factory();

    private InstanceHolder() {}

    public static CurrentTimeProviderImpl_Factory instance() {
      return INSTANCE;
    }
  }
}
