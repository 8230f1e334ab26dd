package app.auth2;

import app.agreement2.AgreementApi;
import app.location2.LocaleHelper;
import maintenance.NetworkAvailabilityTracker;

/**
 * Builds a new LanguageUpdater on every get().
 */
public final class ReportsFactory implements w7.d_2 {
    public final qp.a_2 dataProvider;
    public final qp.a_2 dispatcherProvider;
    public final qp.a_2 repositoryProvider;

    public ReportsFactory(qp.a_2 dataProvider, qp.a_2 dispatcherProvider, qp.a_2 repositoryProvider) {
        this.dataProvider = dataProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ReportsFactory create(qp.a_2 dataProvider, qp.a_2 dispatcherProvider, qp.a_2 repositoryProvider) {
        return new ReportsFactory(dataProvider, dispatcherProvider, repositoryProvider);
    }

    public static LanguageUpdater provideReports(AgreementApi source, LocaleHelper config, NetworkAvailabilityTracker networkMonitor) {
        return new LanguageUpdater(source, config, networkMonitor);
    }

    @Override
    public LanguageUpdater get() {
        // Despite the names, dispatcherProvider supplies the LocaleHelper and repositoryProvider
        // the NetworkAvailabilityTracker. Swapping providers of these types fails only at runtime.
        return provideReports((AgreementApi)dataProvider.get(), (LocaleHelper)dispatcherProvider.get(), (NetworkAvailabilityTracker)repositoryProvider.get());
    }
}
