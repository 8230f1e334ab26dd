/*
 * Dagger factory for a LocationsApi. Each get call fetches the app info and the OkHttpClient from
 * their providers and passes them to provideService, which delegates construction to the
 * ReportModule companion and does no work of its own.
 */
package app.report.di;

import app.network2.ApplicationInfo2;
import app.network3.LocationsApi;
import okhttp3.OkHttpClient;

public final class ReportServiceFactory implements dagger.internal.Factory<LocationsApi> {
  public final javax.inject.Provider<ApplicationInfo2> apiConfigProvider;

  public final javax.inject.Provider<OkHttpClient> clientProvider;

  public ReportServiceFactory(javax.inject.Provider<ApplicationInfo2> apiConfigProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    this.apiConfigProvider = apiConfigProvider;
    this.clientProvider = clientProvider;
  }

  public static ReportServiceFactory create(javax.inject.Provider<ApplicationInfo2> apiConfigProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    return new ReportServiceFactory(apiConfigProvider, clientProvider);
  }

  /**
   * ReportModule builds the service from the app info and HTTP client. The result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static LocationsApi provideService(ApplicationInfo2 apiConfig, OkHttpClient client) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so this
    // method never returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ReportModule.Companion.provideLocationsApi(apiConfig, client));
  }

  @Override
  public LocationsApi get() {
    // Nothing is cached here: each call reads both providers and invokes the module method again.
    return provideService(apiConfigProvider.get(), clientProvider.get());
  }
}
