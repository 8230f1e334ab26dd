/*
 * A Dagger Factory that produces a LakeSearchViewModel, typed as ViewModel, from the model, two
 * mappers, the header title provider, the phone location provider and connection utilities. It
 * routes through the outer module's static provideLakeSearchViewModelFactory, which forwards to
 * the Companion, so the object it builds matches the one from the Companion-based factory. The
 * providers are stored at construction and resolved only in get.
 */
package eu.eldenia.app.feature.cidregistry.search;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.cidregistry.search.model.mapper.LakeSearchEntityMapper;
import eu.eldenia.app.feature.cidregistry.search.model.mapper.WaterAreasMapper;
import eu.eldenia.app.feature.cidregistry.search.utils.LakeSearchHeaderTitleProvider;
import eu.eldenia.app.location.provider.PhoneLocationProvider;
import eu.eldenia.app.modules.network.connection.utils.ConnectionUtils;

import javax.inject.Provider;

public final class LakeSearchActivityModule_ProvideLakeSearchViewModelFactoryFactory implements Factory<ViewModel> {
  /**
   * There is one provider per LakeSearchViewModel constructor argument, kept in constructor order.
   * Each type is distinct, so the positional call in get cannot mix two of them up without a
   * compile error.
   */
  private final Provider<LakeSearchModel> modelProvider;

  private final Provider<WaterAreasMapper> waterAreasMapperProvider;

  private final Provider<LakeSearchEntityMapper> lakeSearchEntityMapperProvider;

  private final Provider<LakeSearchHeaderTitleProvider> headerTitleProvider;

  private final Provider<PhoneLocationProvider> phoneLocationProvider;

  private final Provider<ConnectionUtils> connectionUtilsProvider;

  public LakeSearchActivityModule_ProvideLakeSearchViewModelFactoryFactory(
      Provider<LakeSearchModel> modelProvider, Provider<WaterAreasMapper> waterAreasMapperProvider,
      Provider<LakeSearchEntityMapper> lakeSearchEntityMapperProvider,
      Provider<LakeSearchHeaderTitleProvider> headerTitleProvider,
      Provider<PhoneLocationProvider> phoneLocationProvider,
      Provider<ConnectionUtils> connectionUtilsProvider) {
    this.modelProvider = modelProvider;
    this.waterAreasMapperProvider = waterAreasMapperProvider;
    this.lakeSearchEntityMapperProvider = lakeSearchEntityMapperProvider;
    this.headerTitleProvider = headerTitleProvider;
    this.phoneLocationProvider = phoneLocationProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
  }

  /**
   * Resolves all six providers on every call and returns a new instance that is not tied to any
   * activity. The instance tied to the activity comes from the lookup through ViewModelProviders.
   */
  @Override
  public ViewModel get() {
    return provideLakeSearchViewModelFactory(modelProvider.get(), waterAreasMapperProvider.get(), lakeSearchEntityMapperProvider.get(), headerTitleProvider.get(), phoneLocationProvider.get(), connectionUtilsProvider.get());
  }

  /**
   * Wraps the providers without calling any of them.
   */
  public static LakeSearchActivityModule_ProvideLakeSearchViewModelFactoryFactory create(
      Provider<LakeSearchModel> modelProvider, Provider<WaterAreasMapper> waterAreasMapperProvider,
      Provider<LakeSearchEntityMapper> lakeSearchEntityMapperProvider,
      Provider<LakeSearchHeaderTitleProvider> headerTitleProvider,
      Provider<PhoneLocationProvider> phoneLocationProvider,
      Provider<ConnectionUtils> connectionUtilsProvider) {
    return new LakeSearchActivityModule_ProvideLakeSearchViewModelFactoryFactory(modelProvider, waterAreasMapperProvider, lakeSearchEntityMapperProvider, headerTitleProvider, phoneLocationProvider, connectionUtilsProvider);
  }

  /**
   * A static path for callers that already hold the six values. checkNotNullFromProvides turns a
   * null from the module method into a NullPointerException.
   */
  public static ViewModel provideLakeSearchViewModelFactory(LakeSearchModel model,
      WaterAreasMapper waterAreasMapper, LakeSearchEntityMapper lakeSearchEntityMapper,
      LakeSearchHeaderTitleProvider headerTitleProvider,
      PhoneLocationProvider phoneLocationProvider, ConnectionUtils connectionUtils) {
    return Preconditions.checkNotNullFromProvides(LakeSearchActivityModule.provideLakeSearchViewModelFactory(model, waterAreasMapper, lakeSearchEntityMapper, headerTitleProvider, phoneLocationProvider, connectionUtils));
  }
}
