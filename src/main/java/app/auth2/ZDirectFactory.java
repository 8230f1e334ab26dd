/*
 * Creates an AgreementStatusLoader from an AgreementApi; get fetches the API from the provider on
 * each call and newInstance builds a new loader.
 */
package app.auth2;

import app.agreement2.AgreementApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory for {@link AgreementStatusLoader}. */
public final class ZDirectFactory implements Factory<AgreementStatusLoader> {
  /**
   * Not resolved in the constructor; only get reads it.
   */
  public final Provider<AgreementApi> provider;

  public ZDirectFactory(Provider<AgreementApi> provider) {
    this.provider = provider;
  }

  @Override
  public AgreementStatusLoader get() {
    return newInstance(provider.get());
  }

  public static ZDirectFactory create(Provider<AgreementApi> provider) {
    return new ZDirectFactory(provider);
  }

  public static AgreementStatusLoader newInstance(AgreementApi agreementApi) {
    return new AgreementStatusLoader(agreementApi);
  }
}
