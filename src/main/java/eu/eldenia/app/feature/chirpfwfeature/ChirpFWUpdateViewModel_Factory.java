/*
 * A Dagger Factory for ChirpFWUpdateViewModel. It holds one Provider per constructor dependency
 * and builds a fresh view model on every get() call. It reads each Provider anew for each build,
 * so each dependency's scoping is decided by the Provider it was given, not by this class.
 */
package eu.eldenia.app.feature.chirpfwfeature;

import dagger.internal.Factory;

import eu.eldenia.app.main.ConnectionRepository;
import eu.eldenia.app.utils.AndroidUtils;
import eu.eldenia.app.utils.CommonPreferences;

import javax.inject.Provider;

public final class ChirpFWUpdateViewModel_Factory implements Factory<ChirpFWUpdateViewModel> {
    private final Provider<AndroidUtils> androidUtilsProvider;
    private final Provider<ConnectionRepository> connectionRepositoryProvider;
    private final Provider<ChirpBatteryViewTextProvider> chirpTextProvider;
    private final Provider<CommonPreferences> commonPreferencesProvider;

    @Override
    public ChirpFWUpdateViewModel get() {
        // Pulls the dependencies in the order that the view model's constructor takes them:
        // AndroidUtils, CommonPreferences, ConnectionRepository, then the text provider. That
        // order differs from the order the fields are declared in.
        return ChirpFWUpdateViewModel_Factory.newInstance((AndroidUtils)this.androidUtilsProvider.get(), (CommonPreferences)this.commonPreferencesProvider.get(), (ConnectionRepository)this.connectionRepositoryProvider.get(), (ChirpBatteryViewTextProvider)this.chirpTextProvider.get());
    }

    /**
     * Takes the providers in that same constructor order and keeps them without calling them, so
     * no dependency is built until get() runs.
     */
    public static ChirpFWUpdateViewModel_Factory create(Provider<AndroidUtils> androidUtilsProvider, Provider<CommonPreferences> commonPreferencesProvider, Provider<ConnectionRepository> connectionRepositoryProvider, Provider<ChirpBatteryViewTextProvider> chirpTextProvider) {
        return new ChirpFWUpdateViewModel_Factory(androidUtilsProvider, commonPreferencesProvider, connectionRepositoryProvider, chirpTextProvider);
    }

    /**
     * Builds the view model directly from ready instances and skips the providers.
     */
    public static ChirpFWUpdateViewModel newInstance(AndroidUtils androidUtils, CommonPreferences commonPreferences, ConnectionRepository connectionRepository, ChirpBatteryViewTextProvider chirpBatteryViewTextProvider) {
        return new ChirpFWUpdateViewModel(androidUtils, commonPreferences, connectionRepository, chirpBatteryViewTextProvider);
    }

    public ChirpFWUpdateViewModel_Factory(Provider<AndroidUtils> androidUtilsProvider, Provider<CommonPreferences> commonPreferencesProvider, Provider<ConnectionRepository> connectionRepositoryProvider, Provider<ChirpBatteryViewTextProvider> chirpTextProvider) {
        this.androidUtilsProvider = androidUtilsProvider;
        this.commonPreferencesProvider = commonPreferencesProvider;
        this.connectionRepositoryProvider = connectionRepositoryProvider;
        this.chirpTextProvider = chirpTextProvider;
    }
}
