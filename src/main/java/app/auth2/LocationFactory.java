package app.auth2;

import analytics.AnalyticsSink;
import app.agreement2.AuthenticationRepository;
import app.store.CouchbaseUserStore;
import app.database4.ReplicationManager;

/**
 * Builds a new LogoutUseCase2 on every get(), handing it the replication manager, auth repository,
 * user store and analytics sink together.
 */
public final class LocationFactory implements w7.d_2 {
    public final qp.a_2 settingsProvider;
    public final qp.a_2 userProvider;
    public final qp.a_2 profileProvider;
    public final qp.a_2 networkProvider;
    public final qp.a_2 preferencesProvider;

    public LocationFactory(qp.a_2 settingsProvider, qp.a_2 userProvider, qp.a_2 profileProvider, qp.a_2 networkProvider, qp.a_2 preferencesProvider) {
        this.settingsProvider = settingsProvider;
        this.userProvider = userProvider;
        this.profileProvider = profileProvider;
        this.networkProvider = networkProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static LocationFactory create(qp.a_2 settingsProvider, qp.a_2 userProvider, qp.a_2 profileProvider, qp.a_2 networkProvider, qp.a_2 preferencesProvider) {
        return new LocationFactory(settingsProvider, userProvider, profileProvider, networkProvider, preferencesProvider);
    }

    /**
     * Static, so a LogoutUseCase2 can be built from ready objects without any providers.
     */
    public static LogoutUseCase2 provideLocation(ThreePort repository, ReplicationManager replicationManager, AuthenticationRepository gateway, CouchbaseUserStore store, AnalyticsSink recorder) {
        return new LogoutUseCase2(repository, replicationManager, gateway, store, recorder);
    }

    @Override
    public LogoutUseCase2 get() {
        // Mapping is positional: settingsProvider gives the ThreePort, userProvider the
        // ReplicationManager, profileProvider the AuthenticationRepository, networkProvider the
        // CouchbaseUserStore and preferencesProvider the AnalyticsSink. All five are fetched
        // before construction.
        return provideLocation((ThreePort)settingsProvider.get(), (ReplicationManager)userProvider.get(), (AuthenticationRepository)profileProvider.get(), (CouchbaseUserStore)networkProvider.get(), (AnalyticsSink)preferencesProvider.get());
    }
}
