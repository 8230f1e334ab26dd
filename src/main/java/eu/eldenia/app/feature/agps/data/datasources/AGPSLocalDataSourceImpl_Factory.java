/*
 * Builds AGPSLocalDataSourceImpl objects for Dagger. Each get call pulls an EPOFileManager from
 * the Provider at that moment and hands it to newInstance, so every get yields a new data source.
 */
package eu.eldenia.app.feature.agps.data.datasources;

import dagger.internal.Factory;

import eu.eldenia.app.feature.agps.data.managers.EPOFileManager;

import javax.inject.Provider;

public final class AGPSLocalDataSourceImpl_Factory implements Factory<AGPSLocalDataSourceImpl> {
  private final Provider<EPOFileManager> epoFileManagerProvider;

  public AGPSLocalDataSourceImpl_Factory(Provider<EPOFileManager> epoFileManagerProvider) {
    this.epoFileManagerProvider = epoFileManagerProvider;
  }

  @Override
  public AGPSLocalDataSourceImpl get() {
    return newInstance(epoFileManagerProvider.get());
  }

  public static AGPSLocalDataSourceImpl_Factory create(Provider<EPOFileManager> epoFileManagerProvider) {
    return new AGPSLocalDataSourceImpl_Factory(epoFileManagerProvider);
  }

  /**
   * Static entry that builds the data source straight from a ready manager, without going through
   * a Provider.
   */
  public static AGPSLocalDataSourceImpl newInstance(EPOFileManager epoFileManager) {
    return new AGPSLocalDataSourceImpl(epoFileManager);
  }
}
