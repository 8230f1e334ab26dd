/*
 * Supplies DistanceToSonarFormatterImpl objects to Dagger, each built around a UserSettings value
 * taken from the single provider when get() runs. create() and the constructor only store the
 * provider. newInstance calls the formatter constructor directly.
 */
package eu.eldenia.app.feature.distancetosonar.presentation;

import app.settings2.UserSettings;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DistanceToSonarFormatterImpl_Factory implements Factory<DistanceToSonarFormatterImpl> {

    /**
     * Typed UserSettings although named settingsRepositoryProvider.
     */
    private final Provider<UserSettings> settingsRepositoryProvider;

    public DistanceToSonarFormatterImpl_Factory(Provider<UserSettings> settingsRepositoryProvider) {
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public DistanceToSonarFormatterImpl get() {
        return newInstance(settingsRepositoryProvider.get());
    }

    public static DistanceToSonarFormatterImpl_Factory create(Provider<UserSettings> settingsRepositoryProvider) {
        return new DistanceToSonarFormatterImpl_Factory(settingsRepositoryProvider);
    }

    public static DistanceToSonarFormatterImpl newInstance(UserSettings settingsRepository) {
        return new DistanceToSonarFormatterImpl(settingsRepository);
    }
}
