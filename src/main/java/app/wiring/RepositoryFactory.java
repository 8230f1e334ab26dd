/*
 * Supplies ConnectionSyncUseCase for Dagger. Each get() resolves a HistoryStore, an Action and a
 * NetworkAvailabilityTracker from the three providers, in that order, and provideInstance
 * constructs a new use case from them.
 */
package app.wiring;

import app.action.Action;

import app.connection3.HistoryStore;

import maintenance.NetworkAvailabilityTracker;

public final class RepositoryFactory implements dagger.internal.Factory {

    public final javax.inject.Provider historyStoreProvider;
    /**
     * Must yield an Action, the middle constructor argument.
     */
    public final javax.inject.Provider actionProvider;
    public final javax.inject.Provider networkAvailabilityTrackerProvider;

    public RepositoryFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.historyStoreProvider = provider;
        this.actionProvider = provider2;
        this.networkAvailabilityTrackerProvider = provider3;
    }

    public static RepositoryFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new RepositoryFactory(provider, provider2, provider3);
    }

    /**
     * Being static, this lets the use case be built from resolved dependencies without any
     * provider objects.
     */
    public static ConnectionSyncUseCase provideInstance(HistoryStore historyStore, Action action, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new ConnectionSyncUseCase(historyStore, action, networkAvailabilityTracker);
    }

    @Override
    public ConnectionSyncUseCase get() {
        return provideInstance((HistoryStore) this.historyStoreProvider.get(), (Action) this.actionProvider.get(), (NetworkAvailabilityTracker) this.networkAvailabilityTrackerProvider.get());
    }
}
