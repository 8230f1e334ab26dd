/*
 * Dagger factory for LocalizedSettings. get resolves a Context, a LocaleHelper and a UserSettings,
 * in that order, and passes them to newInstance, which calls the constructor directly.
 */
package app.preferences2;

import android.content.Context;

import app.location2.LocaleHelper;
import app.settings2.UserSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<LocalizedSettings> {
	public final Provider<Context> contextProvider;
	/**
	 * Despite its name, this provider supplies the LocaleHelper, which is the second constructor
	 * argument.
	 */
	public final Provider<LocaleHelper> dataProvider;
	public final Provider<UserSettings> settingsProvider;

	public ContextServiceFactory(Provider<Context> contextProvider, Provider<LocaleHelper> dataProvider, Provider<UserSettings> settingsProvider) {
		this.contextProvider = contextProvider;
		this.dataProvider = dataProvider;
		this.settingsProvider = settingsProvider;
	}

	public static ContextServiceFactory create(Provider<Context> contextProvider, Provider<LocaleHelper> dataProvider, Provider<UserSettings> settingsProvider) {
		return new ContextServiceFactory(contextProvider, dataProvider, settingsProvider);
	}

	@Override
	public LocalizedSettings get() {
		// Providers are resolved on every call, so a new LocalizedSettings is built each time. The
		// argument order must match newInstance.
		return newInstance(contextProvider.get(), dataProvider.get(), settingsProvider.get());
	}

	public static LocalizedSettings newInstance(Context context, LocaleHelper localeHelper, UserSettings userSettings) {
		return new LocalizedSettings(context, localeHelper, userSettings);
	}
}
