/*
 * Creates an AgreementSaver from an AgreementApi; each get call resolves the provider and
 * constructs a new saver through newInstance.
 */
package app.auth2;

import app.agreement2.AgreementApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory for {@link AgreementSaver}. */
public final class PFactory implements Factory<AgreementSaver> {
  public final Provider<AgreementApi> provider;

  public PFactory(Provider<AgreementApi> provider) {
    this.provider = provider;
  }

  @Override
  public AgreementSaver get() {
    return newInstance(provider.get());
  }

  /**
   * Stores the provider unresolved; nothing is fetched until get runs.
   */
  public static PFactory create(Provider<AgreementApi> provider) {
    return new PFactory(provider);
  }

  public static AgreementSaver newInstance(AgreementApi agreementApi) {
    return new AgreementSaver(agreementApi);
  }
}
