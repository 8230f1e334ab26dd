package app.auth2;

import app.agreement2.AuthenticationRepository;
import app.agreement2.AgreementStatus;
import app.database4.CouchbaseDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for {@code SignOutUseCase}.
 *
 * <p>DI with Dagger
 */
public final class QuadFactory2 implements Factory<SignOutUseCase> {
  public final Provider<AuthenticationRepository> firstProvider;
  public final Provider<AgreementStatus> secondProvider;
  public final Provider<WipeUserData> thirdProvider;
  public final Provider<CouchbaseDatabase> fourthProvider;

  /**
   * Providers are stored without null checks, so failures surface only when get() runs.
   */
  public QuadFactory2(
      Provider<AuthenticationRepository> firstProvider,
      Provider<AgreementStatus> secondProvider,
      Provider<WipeUserData> thirdProvider,
      Provider<CouchbaseDatabase> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  /**
   * Resolves all four providers on each call in field order, so WipeUserData and the database are
   * fetched before SignOutUseCase is built.
   */
  @Override
  public SignOutUseCase get() {
    return newInstance(
        firstProvider.get(),
        secondProvider.get(),
        thirdProvider.get(),
        fourthProvider.get());
  }

  public static QuadFactory2 create(
      Provider<AuthenticationRepository> firstProvider,
      Provider<AgreementStatus> secondProvider,
      Provider<WipeUserData> thirdProvider,
      Provider<CouchbaseDatabase> fourthProvider) {
    return new QuadFactory2(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * The order matches the SignOutUseCase constructor. Each type is distinct, so misordered
   * arguments fail to compile.
   */
  public static SignOutUseCase newInstance(
      AuthenticationRepository authApi,
      AgreementStatus agreementStatus,
      WipeUserData component,
      CouchbaseDatabase database) {
    return new SignOutUseCase(authApi, agreementStatus, component, database);
  }
}
