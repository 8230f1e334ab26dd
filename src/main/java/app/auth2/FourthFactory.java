/*
 * Builds a PasswordValidationUseCase from a FourthSupplierB; get resolves the provider on every
 * call and newInstance constructs a new use case.
 */
package app.auth2;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory for {@link PasswordValidationUseCase}. */
public final class FourthFactory implements Factory<PasswordValidationUseCase> {
  /**
   * Typed FourthSupplierB, not FourthSupplier or FourthSupplierC, which share its type arguments
   * but are distinct types.
   */
  public final Provider<FourthSupplierB> provider;

  public FourthFactory(Provider<FourthSupplierB> provider) {
    this.provider = provider;
  }

  @Override
  public PasswordValidationUseCase get() {
    return newInstance(provider.get());
  }

  public static FourthFactory create(Provider<FourthSupplierB> provider) {
    return new FourthFactory(provider);
  }

  public static PasswordValidationUseCase newInstance(FourthSupplierB fourthSupplierB) {
    return new PasswordValidationUseCase(fourthSupplierB);
  }
}
