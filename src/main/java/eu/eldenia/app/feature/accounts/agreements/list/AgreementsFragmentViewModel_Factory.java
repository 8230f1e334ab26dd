/*
 * Dagger factory for AgreementsFragmentViewModel, which passes it the accounts and agreements
 * model, the connection utilities and the agreements mapper. get resolves the three providers in
 * constructor order and passes them to newInstance, which calls the constructor. create wraps
 * given providers in a new factory.
 */
package eu.eldenia.app.feature.accounts.agreements.list;

import dagger.internal.Factory;

import eu.eldenia.app.feature.accounts.AccountsAndAgreementsModel;
import eu.eldenia.app.feature.accounts.mapper.AgreementsMapper;
import eu.eldenia.app.modules.network.connection.util.ConnectionUtils;

import javax.inject.Provider;

public final class AgreementsFragmentViewModel_Factory implements Factory<AgreementsFragmentViewModel> {
  private final Provider<AccountsAndAgreementsModel> modelProvider;

  private final Provider<ConnectionUtils> connectionUtilsProvider;

  private final Provider<AgreementsMapper> mapperProvider;

  public AgreementsFragmentViewModel_Factory(Provider<AccountsAndAgreementsModel> modelProvider,
      Provider<ConnectionUtils> connectionUtilsProvider,
      Provider<AgreementsMapper> mapperProvider) {
    this.modelProvider = modelProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public AgreementsFragmentViewModel get() {
    // Nothing is cached, so each call builds a new view model from whatever the providers return
    // now; whether the model or mapper is shared depends on how those providers are bound.
    return newInstance(modelProvider.get(), connectionUtilsProvider.get(), mapperProvider.get());
  }

  public static AgreementsFragmentViewModel_Factory create(
      Provider<AccountsAndAgreementsModel> modelProvider,
      Provider<ConnectionUtils> connectionUtilsProvider,
      Provider<AgreementsMapper> mapperProvider) {
    return new AgreementsFragmentViewModel_Factory(modelProvider, connectionUtilsProvider, mapperProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies, with no Provider lookup.
   */
  public static AgreementsFragmentViewModel newInstance(AccountsAndAgreementsModel model,
      ConnectionUtils connectionUtils, AgreementsMapper mapper) {
    return new AgreementsFragmentViewModel(model, connectionUtils, mapper);
  }
}
