/*
 * Builds a SignOutUseCase from an AuthenticationRepository, an AgreementStatus, a WipeUserData and
 * a CouchbaseDatabase. The constructor and the static create only keep the four providers; get
 * resolves them and passes the values to newInstance, which calls the SignOutUseCase constructor
 * with them in the same order. No instance is cached, so every get returns a new use case.
 */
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
  /**
   * Declared in the same order as the newInstance parameters; get and newInstance both rely on
   * that positional match.
   */
  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;
  public final Provider<AgreementStatus> userRepositoryProvider;
  public final Provider<WipeUserData> wipeUserDataProvider;
  public final Provider<CouchbaseDatabase> couchbaseProvider;

  public QuadFactory2(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AgreementStatus> userRepositoryProvider,
      Provider<WipeUserData> wipeUserDataProvider,
      Provider<CouchbaseDatabase> couchbaseProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.wipeUserDataProvider = wipeUserDataProvider;
    this.couchbaseProvider = couchbaseProvider;
  }

  /**
   * Resolves all four providers on each call in field order, so WipeUserData and the database are
   * fetched before SignOutUseCase is built.
   */
  @Override
  public SignOutUseCase get() {
    return newInstance(
        authenticationRepositoryProvider.get(),
        userRepositoryProvider.get(),
        wipeUserDataProvider.get(),
        couchbaseProvider.get());
  }

  /**
   * Equivalent to the constructor.
   */
  public static QuadFactory2 create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AgreementStatus> userRepositoryProvider,
      Provider<WipeUserData> wipeUserDataProvider,
      Provider<CouchbaseDatabase> couchbaseProvider) {
    return new QuadFactory2(authenticationRepositoryProvider, userRepositoryProvider, wipeUserDataProvider, couchbaseProvider);
  }

  /**
   * The AuthenticationRepository arrives as authApi and the CouchbaseDatabase as database; neither
   * is checked before construction.
   */
  public static SignOutUseCase newInstance(
      AuthenticationRepository authApi,
      AgreementStatus agreementStatus,
      WipeUserData wipeUserData,
      CouchbaseDatabase database) {
    return new SignOutUseCase(authApi, agreementStatus, wipeUserData, database);
  }
}
