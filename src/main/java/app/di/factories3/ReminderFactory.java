/*
 * Dagger factory that derives TextLabels from UserSettings. get() reads the settings from its
 * provider and passes them to SettingsModule.Companion.provideTextLabels.
 */
package app.di.factories3;

import app.units2.TextLabels;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReminderFactory implements Factory {
	public final javax.inject.Provider provider;

	public ReminderFactory(javax.inject.Provider provider) {
		this.provider = provider;
	}

	public static ReminderFactory create(javax.inject.Provider provider) {

		return new ReminderFactory(provider);
	}

	public static TextLabels provideReminder(app.settings2.UserSettings userSettingsFactory) {

		// checkNotNull turns a null TextLabels into NullPointerException.
		return Preconditions.checkNotNull(
				SettingsModule.Companion.provideTextLabels(userSettingsFactory));
	}

	@Override
	public TextLabels get() {
		return provideReminder((app.settings2.UserSettings) this.provider.get());
	}
}
