package app.wiring;

import app.action.Action;

import app.connection3.HistoryStore;

import maintenance.NetworkAvailabilityTracker;

/**
 * Creates a fresh ConnectionSyncUseCase on every get(), and nothing is cached between calls.
 */
public final class RepositoryFactory implements w7.d_2 {

    public final qp.a_2 historyStoreProvider;
    public final qp.a_2 actionProvider;
    public final qp.a_2 networkAvailabilityTrackerProvider;

    public RepositoryFactory(qp.a_2 provider, qp.a_2 provider2, qp.a_2 provider3) {
        this.historyStoreProvider = provider;
        this.actionProvider = provider2;
        this.networkAvailabilityTrackerProvider = provider3;
    }

    public static RepositoryFactory create(qp.a_2 provider, qp.a_2 provider2, qp.a_2 provider3) {
        return new RepositoryFactory(provider, provider2, provider3);
    }

    /**
     * Argument order must match the ConnectionSyncUseCase constructor: history store, then action,
     * then network tracker.
     */
    public static ConnectionSyncUseCase provideInstance(HistoryStore historyStore, Action action, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new ConnectionSyncUseCase(historyStore, action, networkAvailabilityTracker);
    }

    @Override
    public ConnectionSyncUseCase get() {
        // Each provider is read once per call, and a provider bound to the wrong type throws
        // ClassCastException here.
        return provideInstance((HistoryStore) this.historyStoreProvider.get(), (Action) this.actionProvider.get(), (NetworkAvailabilityTracker) this.networkAvailabilityTrackerProvider.get());
    }
}
