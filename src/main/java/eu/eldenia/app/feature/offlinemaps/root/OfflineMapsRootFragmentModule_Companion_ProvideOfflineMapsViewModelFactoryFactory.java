/*
 * Dagger factory typed as a plain androidx ViewModel, built from a data-size formatter, a header
 * provider, a map packages manager and connection utilities. get pulls each dependency from its
 * provider and hands all four to the companion's provideOfflineMapsViewModelFactory, which chooses
 * the concrete ViewModel. Nothing is cached here, so whether repeated get calls share an object
 * depends only on the providers and the module method.
 */
package eu.eldenia.app.feature.offlinemaps.root;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.map.packages.MapPackagesManager;
import eu.eldenia.app.modules.network.connectivity.utils.ConnectionUtils;
import eu.eldenia.app.utils.formatting.DataSizeFormatter;

import javax.inject.Provider;

public final class OfflineMapsRootFragmentModule_Companion_ProvideOfflineMapsViewModelFactoryFactory implements Factory<ViewModel> {
  private final Provider<DataSizeFormatter> formatterProvider;

  private final Provider<OfflineMapsHeaderProvider> headerProvider;

  private final Provider<MapPackagesManager> mapPackagesManagerProvider;

  private final Provider<ConnectionUtils> connectionUtilsProvider;

  public OfflineMapsRootFragmentModule_Companion_ProvideOfflineMapsViewModelFactoryFactory(
      Provider<DataSizeFormatter> formatterProvider,
      Provider<OfflineMapsHeaderProvider> headerProvider,
      Provider<MapPackagesManager> mapPackagesManagerProvider,
      Provider<ConnectionUtils> connectionUtilsProvider) {
    this.formatterProvider = formatterProvider;
    this.headerProvider = headerProvider;
    this.mapPackagesManagerProvider = mapPackagesManagerProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
  }

  @Override
  public ViewModel get() {
    // All four providers are resolved on each call, in constructor order; a provider that throws
    // aborts the call before the module method runs.
    return provideOfflineMapsViewModelFactory(formatterProvider.get(), headerProvider.get(), mapPackagesManagerProvider.get(), connectionUtilsProvider.get());
  }

  /**
   * Only stores the providers; none is resolved until get is called.
   */
  public static OfflineMapsRootFragmentModule_Companion_ProvideOfflineMapsViewModelFactoryFactory create(
      Provider<DataSizeFormatter> formatterProvider,
      Provider<OfflineMapsHeaderProvider> headerProvider,
      Provider<MapPackagesManager> mapPackagesManagerProvider,
      Provider<ConnectionUtils> connectionUtilsProvider) {
    return new OfflineMapsRootFragmentModule_Companion_ProvideOfflineMapsViewModelFactoryFactory(formatterProvider, headerProvider, mapPackagesManagerProvider, connectionUtilsProvider);
  }

  public static ViewModel provideOfflineMapsViewModelFactory(DataSizeFormatter formatter,
      OfflineMapsHeaderProvider provider, MapPackagesManager manager,
      ConnectionUtils connectionUtils) {
    // A null result from the companion method becomes an exception here instead of being returned.
    return Preconditions.checkNotNullFromProvides(OfflineMapsRootFragmentModule.Companion.provideOfflineMapsViewModelFactory(formatter, provider, manager, connectionUtils));
  }
}
