/*
 * Supplies a LogoutUseCase2 built from five collaborators: a ThreePort, a ReplicationManager, an
 * AuthenticationRepository, a CouchbaseUserStore and an AnalyticsSink. The constructor and
 * create() store the providers untouched. Each time get() runs, the providers are resolved, cast
 * and handed to provideLocation(), which yields a new use case per call.
 */
package app.auth2;

import analytics.AnalyticsSink;
import app.agreement2.AuthenticationRepository;
import app.store.CouchbaseUserStore;
import app.database4.ReplicationManager;

public final class LocationFactory implements dagger.internal.Factory {
    public final javax.inject.Provider settingsProvider;
    public final javax.inject.Provider userProvider;
    public final javax.inject.Provider profileProvider;
    public final javax.inject.Provider networkProvider;
    public final javax.inject.Provider preferencesProvider;

    public LocationFactory(javax.inject.Provider settingsProvider, javax.inject.Provider userProvider, javax.inject.Provider profileProvider, javax.inject.Provider networkProvider, javax.inject.Provider preferencesProvider) {
        this.settingsProvider = settingsProvider;
        this.userProvider = userProvider;
        this.profileProvider = profileProvider;
        this.networkProvider = networkProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static LocationFactory create(javax.inject.Provider settingsProvider, javax.inject.Provider userProvider, javax.inject.Provider profileProvider, javax.inject.Provider networkProvider, javax.inject.Provider preferencesProvider) {
        return new LocationFactory(settingsProvider, userProvider, profileProvider, networkProvider, preferencesProvider);
    }

    public static LogoutUseCase2 provideLocation(ThreePort repository, ReplicationManager replicationManager, AuthenticationRepository gateway, CouchbaseUserStore store, AnalyticsSink recorder) {
        return new LogoutUseCase2(repository, replicationManager, gateway, store, recorder);
    }

    @Override
    public LogoutUseCase2 get() {
        // The mapping is by position, not by field name. settingsProvider yields the ThreePort,
        // userProvider the ReplicationManager, profileProvider the AuthenticationRepository,
        // networkProvider the CouchbaseUserStore and preferencesProvider the AnalyticsSink. Only
        // the casts check this, at runtime.
        return provideLocation((ThreePort)settingsProvider.get(), (ReplicationManager)userProvider.get(), (AuthenticationRepository)profileProvider.get(), (CouchbaseUserStore)networkProvider.get(), (AnalyticsSink)preferencesProvider.get());
    }
}
