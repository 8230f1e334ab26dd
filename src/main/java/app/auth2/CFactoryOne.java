/*
 * Builds an AuthenticationGateway from one AgreementService: get resolves the provider each time
 * and newInstance calls the constructor, so no instance is cached here.
 */
package app.auth2;

import app.agreement2.AgreementService;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory for {@link AuthenticationGateway}. */
public final class CFactoryOne implements Factory<AuthenticationGateway> {
  public final Provider<AgreementService> provider;

  public CFactoryOne(Provider<AgreementService> provider) {
    this.provider = provider;
  }

  @Override
  public AuthenticationGateway get() {
    return newInstance(provider.get());
  }

  /**
   * Equivalent to calling the constructor with the same provider.
   */
  public static CFactoryOne create(Provider<AgreementService> provider) {
    return new CFactoryOne(provider);
  }

  public static AuthenticationGateway newInstance(AgreementService agreementService) {
    return new AuthenticationGateway(agreementService);
  }
}
