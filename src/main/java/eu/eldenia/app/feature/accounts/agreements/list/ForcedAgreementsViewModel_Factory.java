/*
 * Supplies ForcedAgreementsViewModel instances that depend only on AgreementsInteractors: get()
 * asks the provider for that dependency and passes it to newInstance.
 */
package eu.eldenia.app.feature.accounts.agreements.list;

import dagger.internal.Factory;

import interactors.AgreementsInteractors;

import javax.inject.Provider;

public final class ForcedAgreementsViewModel_Factory implements Factory<ForcedAgreementsViewModel> {
  private final Provider<AgreementsInteractors> agreementsInteractorsProvider;

  public ForcedAgreementsViewModel_Factory(
      Provider<AgreementsInteractors> agreementsInteractorsProvider) {
    this.agreementsInteractorsProvider = agreementsInteractorsProvider;
  }

  @Override
  public ForcedAgreementsViewModel get() {
    // A new view model is constructed on every call, using the interactors the provider returns at
    // that moment.
    return newInstance(agreementsInteractorsProvider.get());
  }

  public static ForcedAgreementsViewModel_Factory create(
      Provider<AgreementsInteractors> agreementsInteractorsProvider) {
    return new ForcedAgreementsViewModel_Factory(agreementsInteractorsProvider);
  }

  /**
   * Direct constructor path for callers that already hold AgreementsInteractors.
   */
  public static ForcedAgreementsViewModel newInstance(AgreementsInteractors agreementsInteractors) {
    return new ForcedAgreementsViewModel(agreementsInteractors);
  }
}
