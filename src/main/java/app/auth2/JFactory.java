/*
 * Creates an AgreementsFetcher on each get call from the AgreementApi that its provider returns at
 * that moment.
 */
package app.auth2;

import app.agreement2.AgreementApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class JFactory implements Factory<AgreementsFetcher> {
  public final Provider<AgreementApi> provider;

  public JFactory(Provider<AgreementApi> provider) {
    this.provider = provider;
  }

  @Override
  public AgreementsFetcher get() {
    return newInstance(provider.get());
  }

  public static JFactory create(Provider<AgreementApi> provider) {
    return new JFactory(provider);
  }

  /**
   * Static, so get and outside callers share the same construction path.
   */
  public static AgreementsFetcher newInstance(AgreementApi agreementApi) {
    return new AgreementsFetcher(agreementApi);
  }
}
