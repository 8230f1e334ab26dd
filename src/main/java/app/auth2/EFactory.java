/*
 * Creates GetUserUseCase instances from an AgreementStatus obtained through the provider on each
 * get call; create and the constructor are interchangeable.
 */
package app.auth2;

import app.agreement2.AgreementStatus;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Creates {@link GetUserUseCase}. */
public final class EFactory implements Factory<GetUserUseCase> {
  public final Provider<AgreementStatus> provider;

  public EFactory(Provider<AgreementStatus> provider) {
    this.provider = provider;
  }

  @Override
  public GetUserUseCase get() {
    return newInstance(provider.get());
  }

  public static EFactory create(Provider<AgreementStatus> provider) {
    return new EFactory(provider);
  }

  /**
   * Passes the AgreementStatus unchanged to the GetUserUseCase constructor.
   */
  public static GetUserUseCase newInstance(AgreementStatus agreementStatus) {
    return new GetUserUseCase(agreementStatus);
  }
}
