/*
 * A Dagger Factory that builds a new ChirpFwFeatureNotificationPredicate on every get() call. It
 * reads its three Providers at build time.
 */
package eu.eldenia.app.feature.chirpfwfeature;

import dagger.internal.Factory;

import eu.eldenia.app.main.ConnectionRepository;
import eu.eldenia.app.utils.AndroidUtils;
import eu.eldenia.app.utils.CommonPreferences;

import javax.inject.Provider;

public final class ChirpFwFeatureNotificationPredicate_Factory
implements Factory<ChirpFwFeatureNotificationPredicate> {
    private final Provider<AndroidUtils> androidUtilsProvider;
    private final Provider<CommonPreferences> commonPreferencesProvider;
    private final Provider<ConnectionRepository> connectionRepositoryProvider;

    @Override
    public ChirpFwFeatureNotificationPredicate get() {
        // Passes the dependencies in the predicate's constructor order: AndroidUtils,
        // ConnectionRepository, CommonPreferences. The fields are declared in a different order.
        return ChirpFwFeatureNotificationPredicate_Factory.newInstance((AndroidUtils)this.androidUtilsProvider.get(), (ConnectionRepository)this.connectionRepositoryProvider.get(), (CommonPreferences)this.commonPreferencesProvider.get());
    }

    /**
     * Only stores the providers. Nothing is built until get() is called.
     */
    public static ChirpFwFeatureNotificationPredicate_Factory create(Provider<AndroidUtils> androidUtilsProvider, Provider<ConnectionRepository> connectionRepositoryProvider, Provider<CommonPreferences> commonPreferencesProvider) {
        return new ChirpFwFeatureNotificationPredicate_Factory(androidUtilsProvider, connectionRepositoryProvider, commonPreferencesProvider);
    }

    /**
     * Builds the predicate from ready instances, without providers.
     */
    public static ChirpFwFeatureNotificationPredicate newInstance(AndroidUtils androidUtils, ConnectionRepository connectionRepository, CommonPreferences commonPreferences) {
        return new ChirpFwFeatureNotificationPredicate(androidUtils, connectionRepository, commonPreferences);
    }

    public ChirpFwFeatureNotificationPredicate_Factory(Provider<AndroidUtils> androidUtilsProvider, Provider<ConnectionRepository> connectionRepositoryProvider, Provider<CommonPreferences> commonPreferencesProvider) {
        this.androidUtilsProvider = androidUtilsProvider;
        this.connectionRepositoryProvider = connectionRepositoryProvider;
        this.commonPreferencesProvider = commonPreferencesProvider;
    }
}
