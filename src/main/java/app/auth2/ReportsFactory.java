/*
 * Builds a LanguageUpdater from an AgreementApi, a LocaleHelper and a NetworkAvailabilityTracker.
 * The constructor and create() store the three providers, which are resolved only when get() runs.
 * Each call returns a new updater made by provideReports(), which can be used directly with ready
 * objects.
 */
package app.auth2;

import app.agreement2.AgreementApi;
import app.location2.LocaleHelper;
import maintenance.NetworkAvailabilityTracker;

public final class ReportsFactory implements dagger.internal.Factory {
    public final javax.inject.Provider dataProvider;
    public final javax.inject.Provider dispatcherProvider;
    public final javax.inject.Provider repositoryProvider;

    public ReportsFactory(javax.inject.Provider dataProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider repositoryProvider) {
        this.dataProvider = dataProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ReportsFactory create(javax.inject.Provider dataProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider repositoryProvider) {
        return new ReportsFactory(dataProvider, dispatcherProvider, repositoryProvider);
    }

    public static LanguageUpdater provideReports(AgreementApi source, LocaleHelper config, NetworkAvailabilityTracker networkMonitor) {
        return new LanguageUpdater(source, config, networkMonitor);
    }

    @Override
    public LanguageUpdater get() {
        // dataProvider yields the AgreementApi, dispatcherProvider the LocaleHelper and
        // repositoryProvider the NetworkAvailabilityTracker. Otherwise the casts fail at runtime.
        return provideReports((AgreementApi)dataProvider.get(), (LocaleHelper)dispatcherProvider.get(), (NetworkAvailabilityTracker)repositoryProvider.get());
    }
}
