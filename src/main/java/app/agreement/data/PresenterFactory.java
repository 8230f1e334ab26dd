package app.agreement.data;

import app.auth5.AuthStore;
import app.auth5.UserRemoteSource;
import bt.i0_2;
import qp.a_2;
import w7.d_2;

/**
 * Each get() builds a fresh AuthenticationRepository, and no instance is kept between calls.
 */
public final class PresenterFactory implements d_2<AuthenticationRepository> {
  public final a_2<i0_2> ioProvider;

  public final a_2<AuthStore> authPreferencesProvider;

  public final a_2<UserRemoteSource> authRemoteDataSourceProvider;

  /**
   * References are stored as passed, with no null checks. A null one fails only when get() runs.
   */
  public PresenterFactory(a_2<i0_2> ioProvider,
      a_2<AuthStore> authPreferencesProvider,
      a_2<UserRemoteSource> authRemoteDataSourceProvider) {
    this.ioProvider = ioProvider;
    this.authPreferencesProvider = authPreferencesProvider;
    this.authRemoteDataSourceProvider = authRemoteDataSourceProvider;
  }

  public static PresenterFactory create(a_2<i0_2> ioProvider,
      a_2<AuthStore> authPreferencesProvider,
      a_2<UserRemoteSource> authRemoteDataSourceProvider) {
    return new PresenterFactory(ioProvider, authPreferencesProvider, authRemoteDataSourceProvider);
  }

  public static AuthenticationRepository newInstance(i0_2 io, AuthStore authPreferences,
      UserRemoteSource authRemoteDataSource) {
    return new AuthenticationRepository(io, authPreferences, authRemoteDataSource);
  }

  @Override
  public AuthenticationRepository get() {
    // Arguments are evaluated left to right, so the three dependencies are fetched in the order
    // newInstance declares them.
    return newInstance(ioProvider.get(), authPreferencesProvider.get(), authRemoteDataSourceProvider.get());
  }
}
