/*
 * Creates an AuthenticationHandler from an AgreementService that is resolved through the stored
 * provider each time get runs, so repeated calls yield separate handlers.
 */
package app.auth2;

import app.agreement2.AgreementService;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory for {@link AuthenticationHandler}. */
public final class TwoCFactory implements Factory<AuthenticationHandler> {
  public final Provider<AgreementService> provider;

  public TwoCFactory(Provider<AgreementService> provider) {
    this.provider = provider;
  }

  @Override
  public AuthenticationHandler get() {
    return newInstance(provider.get());
  }

  public static TwoCFactory create(Provider<AgreementService> provider) {
    return new TwoCFactory(provider);
  }

  /**
   * Forwards the service unchanged to the AuthenticationHandler constructor.
   */
  public static AuthenticationHandler newInstance(AgreementService agreementService) {
    return new AuthenticationHandler(agreementService);
  }
}
