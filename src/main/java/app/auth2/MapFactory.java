package app.auth2;

import app.agreement2.AgreementApi;
import app.location2.LocaleHelper;
import maintenance.NetworkAvailabilityTracker;

/**
 * Builds a new AgreementsSyncUseCase on every get().
 */
public final class MapFactory implements w7.d_2 {
    public final qp.a_2 dependencyProvider;
    public final qp.a_2 optionsProvider;
    public final qp.a_2 repositoryProvider;

    public MapFactory(qp.a_2 dependencyProvider, qp.a_2 optionsProvider, qp.a_2 repositoryProvider) {
        this.dependencyProvider = dependencyProvider;
        this.optionsProvider = optionsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static MapFactory create(qp.a_2 dependencyProvider, qp.a_2 optionsProvider, qp.a_2 repositoryProvider) {
        return new MapFactory(dependencyProvider, optionsProvider, repositoryProvider);
    }

    public static AgreementsSyncUseCase provideMap(AgreementApi scheduler, LocaleHelper connectivityMonitor, NetworkAvailabilityTracker connectionStatusTracker) {
        return new AgreementsSyncUseCase(scheduler, connectivityMonitor, connectionStatusTracker);
    }

    @Override
    public AgreementsSyncUseCase get() {
        // optionsProvider yields the LocaleHelper and repositoryProvider the
        // NetworkAvailabilityTracker. The parameter names in provideMap don't describe these types
        // either, so follow the casts.
        return provideMap((AgreementApi)dependencyProvider.get(), (LocaleHelper)optionsProvider.get(), (NetworkAvailabilityTracker)repositoryProvider.get());
    }
}
