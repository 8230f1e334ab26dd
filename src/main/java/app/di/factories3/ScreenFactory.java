/*
 * Dagger factory that assembles a TokenRefreshManager from eight dependencies. Each get() asks all
 * eight providers for a value in constructor order, casts each value to the matching parameter
 * type, and passes the values by position through the static provideContentScreen to
 * AppModule.Companion.provideTokenRefreshManager. The constructor, create and get must keep the
 * same provider order, because swapping two providers makes a cast fail with ClassCastException. A
 * null result from the module throws NullPointerException.
 */
package app.di.factories3;

import analytics.AnalyticsSink;
import app.agreement2.AgreementStatus;
import app.auth2.TwoPort;
import app.database4.CouchbaseDatabase;
import app.database4.ReplicationManager;
import app.session2.TokenRefreshManager;
import app.sync2.UserRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import maintenance.NetworkAvailabilityTracker;

public final class ScreenFactory implements Factory {
	/**
	 * provider through provider8 supply, in order, the dispatcher, TwoPort, AgreementStatus,
	 * UserRepository, ReplicationManager, CouchbaseDatabase, NetworkAvailabilityTracker and
	 * AnalyticsSink values.
	 */
	public final javax.inject.Provider provider;

	public final javax.inject.Provider provider2;

	public final javax.inject.Provider provider3;

	public final javax.inject.Provider provider4;

	public final javax.inject.Provider provider5;

	public final javax.inject.Provider provider6;

	public final javax.inject.Provider provider7;

	public final javax.inject.Provider provider8;

	public ScreenFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3,
			javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6,
			javax.inject.Provider provider7, javax.inject.Provider provider8) {
		this.provider = provider;
		this.provider2 = provider2;
		this.provider3 = provider3;
		this.provider4 = provider4;
		this.provider5 = provider5;
		this.provider6 = provider6;
		this.provider7 = provider7;
		this.provider8 = provider8;
	}

	public static ScreenFactory create(javax.inject.Provider provider, javax.inject.Provider provider2,
			javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5,
			javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8) {
		return new ScreenFactory(provider, provider2, provider3, provider4, provider5, provider6,
				provider7, provider8);
	}

	/**
	 * Arguments reach the module in exactly this order; for example, the fifth argument, a
	 * ReplicationManager, stays fifth.
	 */
	public static TokenRefreshManager provideContentScreen(
			kotlinx.coroutines.CoroutineDispatcher deeperDispatchers,
			TwoPort credentialsSnapshotProvider,
			AgreementStatus deviceRegistrationService,
			UserRepository userRepository,
			ReplicationManager offlineDatabaseFactory,
			CouchbaseDatabase onlineDatabaseFactory,
			NetworkAvailabilityTracker networkConnectionObserver,
			AnalyticsSink contentLoader) {
		return Preconditions.checkNotNull(AppModule.Companion.provideTokenRefreshManager(
				deeperDispatchers, credentialsSnapshotProvider, deviceRegistrationService,
				userRepository, offlineDatabaseFactory, onlineDatabaseFactory,
				networkConnectionObserver, contentLoader));
	}

	@Override
	public TokenRefreshManager get() {
		// The providers are queried one after another, so each call resolves every dependency
		// again unless its provider caches the value.
		return provideContentScreen((kotlinx.coroutines.CoroutineDispatcher) this.provider.get(),
				(TwoPort) this.provider2.get(), (AgreementStatus) this.provider3.get(),
				(UserRepository) this.provider4.get(), (ReplicationManager) this.provider5.get(),
				(CouchbaseDatabase) this.provider6.get(),
				(NetworkAvailabilityTracker) this.provider7.get(),
				(AnalyticsSink) this.provider8.get());
	}
}
