/*
 * Creates a new AgreementLookup on each get call by resolving the stored AgreementApi provider and
 * passing the result to newInstance.
 */
package app.auth2;

import app.agreement2.AgreementApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for {@link AgreementLookup}.
 *
 * <p>Constructor-inject AgreementApi
 */
public final class ZFactory implements Factory<AgreementLookup> {
  public final Provider<AgreementApi> provider;

  public ZFactory(Provider<AgreementApi> provider) {
    this.provider = provider;
  }

  @Override
  public AgreementLookup get() {
    return newInstance(provider.get());
  }

  /**
   * Static alternative to the constructor, taking the same single provider.
   */
  public static ZFactory create(Provider<AgreementApi> provider) {
    return new ZFactory(provider);
  }

  public static AgreementLookup newInstance(AgreementApi agreementApi) {
    return new AgreementLookup(agreementApi);
  }
}
