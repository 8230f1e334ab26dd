/*
 * A Dagger Factory that builds a LakeSearchViewModel, exposed as ViewModel, from six
 * collaborators: the model, two mappers, the header title provider, the phone location provider
 * and connection utilities. Each collaborator is held as a Provider, resolved only when get runs,
 * and passed by position to the Companion's provideLakeSearchViewModelFactory. The static create
 * and provide methods let callers build the factory or skip the providers entirely.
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

public final class LakeSearchActivityModule_Companion_ProvideLakeSearchViewModelFactoryFactory implements Factory<ViewModel> {
  /**
   * The providers are held unresolved, so no dependency is created until get is called; each get
   * resolves all six afresh.
   */
  private final Provider<LakeSearchModel> modelProvider;

  private final Provider<WaterAreasMapper> waterAreasMapperProvider;

  private final Provider<LakeSearchEntityMapper> lakeSearchEntityMapperProvider;

  private final Provider<LakeSearchHeaderTitleProvider> headerTitleProvider;

  private final Provider<PhoneLocationProvider> phoneLocationProvider;

  private final Provider<ConnectionUtils> connectionUtilsProvider;

  public LakeSearchActivityModule_Companion_ProvideLakeSearchViewModelFactoryFactory(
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
   * Resolves the six providers left to right, as Java evaluates arguments, then builds a new view
   * model. Two calls give two separate instances, and neither is registered in a ViewModelStore,
   * so only the lookup through ViewModelProviders yields the instance that survives recreation.
   */
  @Override
  public ViewModel get() {
    return provideLakeSearchViewModelFactory(modelProvider.get(), waterAreasMapperProvider.get(), lakeSearchEntityMapperProvider.get(), headerTitleProvider.get(), phoneLocationProvider.get(), connectionUtilsProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public static LakeSearchActivityModule_Companion_ProvideLakeSearchViewModelFactoryFactory create(
      Provider<LakeSearchModel> modelProvider, Provider<WaterAreasMapper> waterAreasMapperProvider,
      Provider<LakeSearchEntityMapper> lakeSearchEntityMapperProvider,
      Provider<LakeSearchHeaderTitleProvider> headerTitleProvider,
      Provider<PhoneLocationProvider> phoneLocationProvider,
      Provider<ConnectionUtils> connectionUtilsProvider) {
    return new LakeSearchActivityModule_Companion_ProvideLakeSearchViewModelFactoryFactory(modelProvider, waterAreasMapperProvider, lakeSearchEntityMapperProvider, headerTitleProvider, phoneLocationProvider, connectionUtilsProvider);
  }

  /**
   * Lets callers that already hold the six values build the view model without providers. The
   * result is null-checked, so a null return from the Companion throws a NullPointerException.
   */
  public static ViewModel provideLakeSearchViewModelFactory(LakeSearchModel model,
      WaterAreasMapper waterAreasMapper, LakeSearchEntityMapper lakeSearchEntityMapper,
      LakeSearchHeaderTitleProvider headerTitleProvider,
      PhoneLocationProvider phoneLocationProvider, ConnectionUtils connectionUtils) {
    return Preconditions.checkNotNullFromProvides(LakeSearchActivityModule.Companion.provideLakeSearchViewModelFactory(model, waterAreasMapper, lakeSearchEntityMapper, headerTitleProvider, phoneLocationProvider, connectionUtils));
  }
}
