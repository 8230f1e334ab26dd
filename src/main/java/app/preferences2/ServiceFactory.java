/*
 * Dagger factory for SettingsViewModel. get resolves a PreferencesStore, a CountryFlagEmojiMapper
 * and a DateFormatter2, in that order, and forwards them to newInstance, which calls the
 * constructor.
 */
package app.preferences2;

import app.location2.DateFormatter2;
import app.network2.CountryFlagEmojiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<SettingsViewModel> {
	public final Provider<PreferencesStore> preferencesProvider;
	/**
	 * reporterProvider supplies the CountryFlagEmojiMapper and stateProvider supplies the
	 * DateFormatter2. Arguments are bound by position, not by name.
	 */
	public final Provider<CountryFlagEmojiMapper> reporterProvider;
	public final Provider<DateFormatter2> stateProvider;

	public ServiceFactory(Provider<PreferencesStore> preferencesProvider, Provider<CountryFlagEmojiMapper> reporterProvider, Provider<DateFormatter2> stateProvider) {
		this.preferencesProvider = preferencesProvider;
		this.reporterProvider = reporterProvider;
		this.stateProvider = stateProvider;
	}

	public static ServiceFactory create(Provider<PreferencesStore> preferencesProvider, Provider<CountryFlagEmojiMapper> reporterProvider, Provider<DateFormatter2> stateProvider) {
		return new ServiceFactory(preferencesProvider, reporterProvider, stateProvider);
	}

	@Override
	public SettingsViewModel get() {
		return newInstance(preferencesProvider.get(), reporterProvider.get(), stateProvider.get());
	}

	/**
	 * The second parameter is the CountryFlagEmojiMapper, passed through unchanged as the view
	 * model's second argument.
	 */
	public static SettingsViewModel newInstance(PreferencesStore preferencesStore, CountryFlagEmojiMapper wsCameraStateMapper, DateFormatter2 dateFormatter) {
		return new SettingsViewModel(preferencesStore, wsCameraStateMapper, dateFormatter);
	}
}
