/*
 * Dagger factory that builds a GetAgreementsUseCase from an AgreementApi; create wraps a provider,
 * and get resolves it and delegates to the static newInstance.
 */
package app.auth2;

import app.agreement2.AgreementApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AFactory implements Factory<GetAgreementsUseCase> {
  public final Provider<AgreementApi> provider;

  public AFactory(Provider<AgreementApi> provider) {
    this.provider = provider;
  }

  @Override
  public GetAgreementsUseCase get() {
    // Each call builds a new use case around whatever the provider returns now.
    return newInstance(provider.get());
  }

  public static AFactory create(Provider<AgreementApi> provider) {
    return new AFactory(provider);
  }

  public static GetAgreementsUseCase newInstance(AgreementApi agreementApi) {
    return new GetAgreementsUseCase(agreementApi);
  }
}
