/*
 * Builds an AuthFormValidator from five collaborators: a FourthBinding, three suppliers of types
 * FourthSupplier, FourthSupplierB and FourthSupplierC, and an Executor. The constructor stores the
 * five providers unresolved; get resolves them from first to fifth and passes the values
 * positionally to newInstance, which constructs a new validator on every call. The three supplier
 * types share the same type arguments but are distinct interfaces, so the compiler keeps each in
 * its own slot.
 */
package app.auth2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class QuintFactory implements Factory<AuthFormValidator> {
  public final Provider<FourthBinding> firstProvider;
  public final Provider<FourthSupplier> secondProvider;
  public final Provider<FourthSupplierB> thirdProvider;
  public final Provider<FourthSupplierC> fourthProvider;
  public final Provider<Executor> fifthProvider;

  public QuintFactory(
      Provider<FourthBinding> firstProvider,
      Provider<FourthSupplier> secondProvider,
      Provider<FourthSupplierB> thirdProvider,
      Provider<FourthSupplierC> fourthProvider,
      Provider<Executor> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public AuthFormValidator get() {
    return newInstance(
        firstProvider.get(),
        secondProvider.get(),
        thirdProvider.get(),
        fourthProvider.get(),
        fifthProvider.get());
  }

  public static QuintFactory create(
      Provider<FourthBinding> firstProvider,
      Provider<FourthSupplier> secondProvider,
      Provider<FourthSupplierB> thirdProvider,
      Provider<FourthSupplierC> fourthProvider,
      Provider<Executor> fifthProvider) {
    return new QuintFactory(
        firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * Callable directly with resolved values, outside the provider path.
   */
  public static AuthFormValidator newInstance(
      FourthBinding binding,
      FourthSupplier fourthSupplier,
      FourthSupplierB fourthSupplierB,
      FourthSupplierC fourthSupplierC,
      Executor executor) {
    return new AuthFormValidator(
        binding, fourthSupplier, fourthSupplierB, fourthSupplierC, executor);
  }
}
