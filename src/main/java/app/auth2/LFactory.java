/*
 * Wraps an AgreementApi provider and turns each get call into a new CleanupUseCase built by
 * newInstance.
 */
package app.auth2;

import app.agreement2.AgreementApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory for {@link CleanupUseCase}. */
public final class LFactory implements Factory<CleanupUseCase> {
  public final Provider<AgreementApi> provider;

  public LFactory(Provider<AgreementApi> provider) {
    this.provider = provider;
  }

  @Override
  public CleanupUseCase get() {
    // Resolving here rather than in the constructor defers fetching the AgreementApi until a use
    // case is needed.
    return newInstance(provider.get());
  }

  public static LFactory create(Provider<AgreementApi> provider) {
    return new LFactory(provider);
  }

  public static CleanupUseCase newInstance(AgreementApi agreementApi) {
    return new CleanupUseCase(agreementApi);
  }
}
