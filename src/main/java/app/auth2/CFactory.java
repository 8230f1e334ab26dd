/*
 * Creates a new LegacyCutoffPolicy on each get call from an AgreementService resolved through the
 * provider given to the constructor or to create.
 */
package app.auth2;

import app.agreement2.AgreementService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CFactory implements Factory<LegacyCutoffPolicy> {
  public final Provider<AgreementService> provider;

  public CFactory(Provider<AgreementService> provider) {
    this.provider = provider;
  }

  @Override
  public LegacyCutoffPolicy get() {
    // The provider is first used here, not at construction.
    return newInstance(provider.get());
  }

  public static CFactory create(Provider<AgreementService> provider) {
    return new CFactory(provider);
  }

  public static LegacyCutoffPolicy newInstance(AgreementService agreementService) {
    return new LegacyCutoffPolicy(agreementService);
  }
}
