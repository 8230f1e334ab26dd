/*
 * Builds AgreementViewModel instances for Dagger from five injected providers. The static create
 * only stores the providers. The instance method get() reads each provider at call time and passes
 * the values, in a fixed order, to the static newController, which calls the view model
 * constructor. The field names do not match their types: dataSource, for example, supplies a
 * SyncListener. The type, not the name, tells which dependency a field carries.
 */
package agreement.detail;

import app.agreement3.AgreementUiMapper;

import app.auth2.AgreementUseCase;
import app.auth2.MPort;
import app.auth2.SyncListener;

import maintenance.NetworkAvailabilityTracker;

import dagger.internal.Factory;

public final class ControllerFactory implements Factory<AgreementViewModel> {

    public final javax.inject.Provider<SyncListener> dataSource;

    public final javax.inject.Provider<AgreementUseCase> settingsSource;

    public final javax.inject.Provider<MPort> repository;

    public final javax.inject.Provider<AgreementUiMapper> analytics;

    public final javax.inject.Provider<NetworkAvailabilityTracker> config;

    public ControllerFactory(javax.inject.Provider<SyncListener> dataSource, javax.inject.Provider<AgreementUseCase> settingsSource, javax.inject.Provider<MPort> repository, javax.inject.Provider<AgreementUiMapper> analytics, javax.inject.Provider<NetworkAvailabilityTracker> config) {
        this.dataSource = dataSource;
        this.settingsSource = settingsSource;
        this.repository = repository;
        this.analytics = analytics;
        this.config = config;
    }

    /**
     * Only wraps the providers; no provider is read until get() runs.
     */
    public static ControllerFactory create(javax.inject.Provider<SyncListener> dataSource, javax.inject.Provider<AgreementUseCase> settingsSource, javax.inject.Provider<MPort> repository, javax.inject.Provider<AgreementUiMapper> analytics, javax.inject.Provider<NetworkAvailabilityTracker> config) {
        return new ControllerFactory(dataSource, settingsSource, repository, analytics, config);
    }

    /**
     * Callers of this static method skip the providers and must pass values that are already
     * built, in constructor order.
     */
    public static AgreementViewModel newController(SyncListener dataSource, AgreementUseCase settingsSource, MPort repository, AgreementUiMapper analytics, NetworkAvailabilityTracker config) {
        return new AgreementViewModel(dataSource, settingsSource, repository, analytics, config);
    }

    @Override
    public AgreementViewModel get() {
        // Each call reads every provider again and constructs a new AgreementViewModel, so whether
        // dependencies are shared depends on how the providers themselves are scoped.
        return newController(this.dataSource.get(), this.settingsSource.get(), this.repository.get(), this.analytics.get(), this.config.get());
    }
}
