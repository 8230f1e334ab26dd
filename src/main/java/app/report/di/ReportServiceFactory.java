package app.report.di;

import app.network2.ApplicationInfo2;
import app.network3.LocationsApi;
import okhttp3.OkHttpClient;

public final class ReportServiceFactory implements w7.d_2<LocationsApi> {
  public final qp.a_2<ApplicationInfo2> apiConfigProvider;

  public final qp.a_2<OkHttpClient> clientProvider;

  public ReportServiceFactory(qp.a_2<ApplicationInfo2> apiConfigProvider,
      qp.a_2<OkHttpClient> clientProvider) {
    this.apiConfigProvider = apiConfigProvider;
    this.clientProvider = clientProvider;
  }

  public static ReportServiceFactory create(qp.a_2<ApplicationInfo2> apiConfigProvider,
      qp.a_2<OkHttpClient> clientProvider) {
    return new ReportServiceFactory(apiConfigProvider, clientProvider);
  }

  /**
   * ReportModule builds the service from the app info and HTTP client. The result passes through
   * w7.g_2.d and is then cast to LocationsApi.
   */
  public static LocationsApi provideService(ApplicationInfo2 apiConfig, OkHttpClient client) {
    return (LocationsApi) w7.g_2.d(ReportModule.Companion.provideLocationsApi(apiConfig, client));
  }

  /**
   * Reads both providers on every call, and whether the same service comes back is up to
   * ReportModule.
   */
  @Override
  public LocationsApi get() {
    return provideService(apiConfigProvider.get(), clientProvider.get());
  }
}
