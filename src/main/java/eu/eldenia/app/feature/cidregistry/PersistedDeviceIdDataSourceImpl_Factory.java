/*
 * Produces PersistedDeviceIdDataSourceImpl around a MetadataDao: get() resolves the DAO provider
 * once per call, and newInstance passes the result to the constructor.
 */
package eu.eldenia.app.feature.cidregistry;

import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PersistedDeviceIdDataSourceImpl_Factory implements Factory<PersistedDeviceIdDataSourceImpl> {
  private final Provider<MetadataDao> daoProvider;

  public PersistedDeviceIdDataSourceImpl_Factory(Provider<MetadataDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public PersistedDeviceIdDataSourceImpl get() {
    // Each call returns a new data source, and the factory caches neither the DAO nor the result.
    return newInstance(daoProvider.get());
  }

  public static PersistedDeviceIdDataSourceImpl_Factory create(Provider<MetadataDao> daoProvider) {
    return new PersistedDeviceIdDataSourceImpl_Factory(daoProvider);
  }

  public static PersistedDeviceIdDataSourceImpl newInstance(MetadataDao dao) {
    return new PersistedDeviceIdDataSourceImpl(dao);
  }
}
