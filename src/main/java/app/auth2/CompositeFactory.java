/*
 * Builds a GuestLogoutUseCase from three dependencies: a ViewStateHolder, an AgreementService and
 * a CouchbaseUserStore. The constructor only stores the three providers; get resolves them left to
 * right and passes the results to the static newInstance, which calls the use case constructor
 * directly. Each get call therefore returns a new use case.
 */
package app.auth2;

import app.agreement2.AgreementService;
import app.scan.state.ViewStateHolder;
import app.store.CouchbaseUserStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory for {@link GuestLogoutUseCase}. */
public final class CompositeFactory implements Factory<GuestLogoutUseCase> {
  public final Provider<ViewStateHolder> firstProvider;
  public final Provider<AgreementService> secondProvider;
  public final Provider<CouchbaseUserStore> thirdProvider;

  public CompositeFactory(
      Provider<ViewStateHolder> firstProvider,
      Provider<AgreementService> secondProvider,
      Provider<CouchbaseUserStore> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public GuestLogoutUseCase get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static CompositeFactory create(
      Provider<ViewStateHolder> firstProvider,
      Provider<AgreementService> secondProvider,
      Provider<CouchbaseUserStore> thirdProvider) {
    return new CompositeFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * The AgreementService parameter is named authApi here and fills the second constructor slot.
   */
  public static GuestLogoutUseCase newInstance(
      ViewStateHolder viewStateHolder,
      AgreementService authApi,
      CouchbaseUserStore couchbaseUserStore) {
    return new GuestLogoutUseCase(viewStateHolder, authApi, couchbaseUserStore);
  }
}
