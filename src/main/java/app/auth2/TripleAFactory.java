/*
 * Builds a RefreshAgreementsUseCase from an ActionListener, a ZeroSupplier and an AgreementApi.
 * The providers are stored on construction and resolved inside get in that order, then passed to
 * newInstance, which calls the use case constructor; every get returns a new object.
 */
package app.auth2;

import app.agreement2.AgreementApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory for {@link RefreshAgreementsUseCase}. */
public final class TripleAFactory implements Factory<RefreshAgreementsUseCase> {
  public final Provider<ActionListener> firstProvider;
  public final Provider<ZeroSupplier> secondProvider;
  public final Provider<AgreementApi> thirdProvider;

  public TripleAFactory(
      Provider<ActionListener> firstProvider,
      Provider<ZeroSupplier> secondProvider,
      Provider<AgreementApi> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public RefreshAgreementsUseCase get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  /**
   * Same as the constructor.
   */
  public static TripleAFactory create(
      Provider<ActionListener> firstProvider,
      Provider<ZeroSupplier> secondProvider,
      Provider<AgreementApi> thirdProvider) {
    return new TripleAFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * The ActionListener arrives as preferencesStorage, the ZeroSupplier as sessionProvider and the
   * AgreementApi as agreementsService.
   */
  public static RefreshAgreementsUseCase newInstance(
      ActionListener preferencesStorage,
      ZeroSupplier sessionProvider,
      AgreementApi agreementsService) {
    return new RefreshAgreementsUseCase(preferencesStorage, sessionProvider, agreementsService);
  }
}
