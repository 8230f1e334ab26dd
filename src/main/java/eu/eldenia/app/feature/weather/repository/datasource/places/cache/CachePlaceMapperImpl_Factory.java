/*
 * Supplies CachePlaceMapperImpl, which needs no dependencies. create() always returns the single
 * shared factory held by InstanceHolder, while get() builds a new mapper on every call.
 */
package eu.eldenia.app.feature.weather.repository.datasource.places.cache;

import dagger.internal.Factory;

public final class CachePlaceMapperImpl_Factory implements Factory {
  @Override
  public CachePlaceMapperImpl get() {
    return newInstance();
  }

  public static CachePlaceMapperImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static CachePlaceMapperImpl newInstance() {
    return new CachePlaceMapperImpl();
  }

  public static final class InstanceHolder {
    /**
     * Initialised when InstanceHolder is first loaded, so class-loading rules create the shared
     * factory lazily and only once.
     */
    private static final CachePlaceMapperImpl_Factory INSTANCE = new CachePlaceMapperImpl_Factory();

    private InstanceHolder() {}

    public static CachePlaceMapperImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
