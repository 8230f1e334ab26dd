/*
 * Produces AgreementsListViewModel instances from five dependencies, each kept behind a Provider.
 * get() resolves every provider and hands the results to newInstance, which calls the view model
 * constructor. create is a static shortcut to this factory's constructor. Nothing is cached here,
 * so each get() builds a new view model.
 */
package eu.eldenia.app.feature.accounts.agreements.list;

import app.auth2.ActionListener;
import app.auth2.ZeroPort;

import app.contests2.ContestsInteractors;

import app.factory.subscriptions.GetPremiumState;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AgreementsListViewModel_Factory implements Factory<AgreementsListViewModel> {
  private final Provider<ActionListener> fetchAgreementsProvider;

  private final Provider<ContestsInteractors> interactorsProvider;

  private final Provider<ZeroPort> getAgreementsFlowProvider;

  private final Provider<AgreementListItemMapper> mapperProvider;

  private final Provider<GetPremiumState> getPremiumStateProvider;

  public AgreementsListViewModel_Factory(Provider<ActionListener> fetchAgreementsProvider,
      Provider<ContestsInteractors> interactorsProvider,
      Provider<ZeroPort> getAgreementsFlowProvider,
      Provider<AgreementListItemMapper> mapperProvider,
      Provider<GetPremiumState> getPremiumStateProvider) {
    this.fetchAgreementsProvider = fetchAgreementsProvider;
    this.interactorsProvider = interactorsProvider;
    this.getAgreementsFlowProvider = getAgreementsFlowProvider;
    this.mapperProvider = mapperProvider;
    this.getPremiumStateProvider = getPremiumStateProvider;
  }

  @Override
  public AgreementsListViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in field order, from
    // fetchAgreementsProvider first to getPremiumStateProvider last. If one throws, the later
    // providers are not asked and no view model is built.
    return newInstance(fetchAgreementsProvider.get(), interactorsProvider.get(), getAgreementsFlowProvider.get(), mapperProvider.get(), getPremiumStateProvider.get());
  }

  public static AgreementsListViewModel_Factory create(Provider<ActionListener> fetchAgreementsProvider,
      Provider<ContestsInteractors> interactorsProvider,
      Provider<ZeroPort> getAgreementsFlowProvider,
      Provider<AgreementListItemMapper> mapperProvider,
      Provider<GetPremiumState> getPremiumStateProvider) {
    return new AgreementsListViewModel_Factory(fetchAgreementsProvider, interactorsProvider, getAgreementsFlowProvider, mapperProvider, getPremiumStateProvider);
  }

  /**
   * These parameters are already-resolved instances, whatever their Provider-suffixed names say.
   * They reach the constructor unchanged and in the same order, so callers that already hold the
   * objects can skip the providers.
   */
  public static AgreementsListViewModel newInstance(ActionListener fetchAgreementsProvider,
      ContestsInteractors interactorsProvider, ZeroPort getAgreementsFlowProvider,
      AgreementListItemMapper mapperProvider, GetPremiumState getPremiumStateProvider) {
    return new AgreementsListViewModel(fetchAgreementsProvider, interactorsProvider, getAgreementsFlowProvider, mapperProvider, getPremiumStateProvider);
  }
}
