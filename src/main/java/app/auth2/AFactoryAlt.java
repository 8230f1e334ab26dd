/*
 * Builds a BlankAgreementsCheckUseCase around an AgreementApi: get resolves the stored provider on
 * each call and passes the result to the static newInstance.
 */
package app.auth2;

import app.agreement2.AgreementApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory for {@link BlankAgreementsCheckUseCase}. */
public final class AFactoryAlt implements Factory<BlankAgreementsCheckUseCase> {
  public final Provider<AgreementApi> provider;

  public AFactoryAlt(Provider<AgreementApi> provider) {
    this.provider = provider;
  }

  @Override
  public BlankAgreementsCheckUseCase get() {
    return newInstance(provider.get());
  }

  public static AFactoryAlt create(Provider<AgreementApi> provider) {
    return new AFactoryAlt(provider);
  }

  /**
   * Callable without a factory instance by code that already holds an AgreementApi.
   */
  public static BlankAgreementsCheckUseCase newInstance(AgreementApi agreementApi) {
    return new BlankAgreementsCheckUseCase(agreementApi);
  }
}
